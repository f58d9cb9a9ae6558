/*
 * Stops updates tied to a PendingIntent: doExecute hands the zzaz client the stored intent plus a
 * StatusResultCallback, so the Status the service reports back completes this call.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzq;

public final class RemoveLocationIntentCall
  extends LocationApiCall
{
  public final PendingIntent pendingIntent;

  public RemoveLocationIntentCall(zzq api, GoogleApiClient apiClient, PendingIntent pendingIntent)
  {
    super(apiClient);
    this.pendingIntent = pendingIntent;
  }

  @Override
  public final void doExecute(Api.AnyClient anyClient) throws RemoteException
  {
    ((zzaz)anyClient).zza(this.pendingIntent,
        new StatusResultCallback(this));
  }
}
