/*
 * Sends a collection interval in milliseconds together with a PendingIntent to the zzaz client,
 * then marks itself successful with no callback object involved.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zze;

public final class SetCollectionIntervalCall
  extends LocationApiCall
{
  public final long intervalMillis;

	public final PendingIntent intent;

	public SetCollectionIntervalCall(zze api, GoogleApiClient apiClient, long intervalMillis, PendingIntent pendingIntent) {
		super(apiClient);

		this.intervalMillis = intervalMillis;
		intent = pendingIntent;
	}

	@Override
  public final void doExecute(Api.AnyClient anyClient) throws RemoteException
  {
    ((zzaz)anyClient).zza(this.intervalMillis,this.intent);
    // Skipped when zza throws RemoteException, which then propagates out of doExecute.
    setResult(Status.RESULT_SUCCESS);
  }
}
