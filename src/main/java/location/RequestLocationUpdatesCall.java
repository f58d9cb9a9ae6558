/*
 * Requests location updates for a LocationListener: doExecute wraps the listener in a
 * ListenerHolder and sends it with the request to the zzaz client, along with a
 * StatusResultCallback that completes this call.
 */
package location;

import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.internal.location.zzq;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public final class RequestLocationUpdatesCall
  extends LocationApiCall
{
	public final LocationRequest request;
	public final LocationListener listener;
	public final Looper looper;

	public RequestLocationUpdatesCall(zzq api, GoogleApiClient apiClient, LocationRequest locationRequest, LocationListener locationListener, Looper currentLooper)
  {
    super(apiClient);
    request = locationRequest;
    listener = locationListener;
    looper = currentLooper;
  }

	/**
	 * The LocationListener label is the same one RemoveLocationListenerCall passes when it builds
	 * its removal key, and the looper from zzbm.zza picks the delivery thread.
	 */
	@Override
  public final void doExecute(Api.AnyClient anyClient) throws RemoteException
  {
    ((zzaz)anyClient).zza(this.request,
      ListenerHolders.createListenerHolder(this.listener, zzbm.zza(this.looper),"LocationListener"),
      new StatusResultCallback(this));
  }
}
