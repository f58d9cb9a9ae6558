/*
 * Requests location updates delivered through a PendingIntent: doExecute passes the stored
 * LocationRequest and intent to the zzaz client with a StatusResultCallback, so this call
 * completes with whatever Status the service reports, while updates go to the intent rather than
 * to a listener.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzq;
import com.google.android.gms.location.LocationRequest;

public final class RequestIntentUpdatesCall
  extends LocationApiCall
{
  public final LocationRequest request;

  public final PendingIntent pendingIntent;

  public RequestIntentUpdatesCall(zzq api, GoogleApiClient apiClient, LocationRequest locationRequest, PendingIntent pendingIntent)
  {
    super(apiClient);
    request = locationRequest;
    this.pendingIntent = pendingIntent;
  }

  @Override
  public final void doExecute(Api.AnyClient anyClient) throws RemoteException
  {
    zzaz clientService = (zzaz)anyClient;

    clientService.zza(this.request,
        this.pendingIntent,
        new StatusResultCallback(this));
  }
}
