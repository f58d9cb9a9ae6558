/*
 * Removes updates for a PendingIntent through zzb and completes itself with RESULT_SUCCESS as soon
 * as that call returns.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zze;

public final class RemoveLocationUpdatesCall
  extends LocationApiCall
{
	public final PendingIntent intent;

	public RemoveLocationUpdatesCall(zze api, GoogleApiClient apiClient, PendingIntent intent)
	{
		super(apiClient);
		this.intent = intent;
	}

	@Override
  public final void doExecute(Api.AnyClient anyClient) throws RemoteException
  {
    ((zzaz)anyClient).zzb(this.intent);
    // Reached only if zzb returns normally; a RemoteException skips it and leaves doExecute.
    setResult(Status.RESULT_SUCCESS);
  }
}
