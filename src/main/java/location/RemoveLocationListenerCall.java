/*
 * Unregisters a LocationListener: doExecute builds a listener key from the listener and a type
 * label, then sends it to the zzaz client with a StatusResultCallback that completes this call.
 */
package location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzq;
import com.google.android.gms.location.LocationListener;

public final class RemoveLocationListenerCall
  extends LocationApiCall
{
  public final LocationListener listener;

  public RemoveLocationListenerCall(zzq api, GoogleApiClient apiClient, LocationListener listener)
  {
    super(apiClient);
    this.listener = listener;
  }

  @Override
  public final void doExecute(Api.AnyClient anyClient) throws RemoteException
  {
    zzaz clientService = (zzaz)anyClient;

    // The LocationListener label is the same one RequestLocationUpdatesCall passes when it
    // registers a listener.
    clientService.zza(ListenerHolders.createListenerKey(this.listener, "LocationListener"),
        new StatusResultCallback(this));
  }
}
