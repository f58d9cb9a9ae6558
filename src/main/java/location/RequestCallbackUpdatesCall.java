/*
 * doExecute runs once the client is connected: it wraps the stored callback in a ListenerHolder
 * bound to a looper, converts the LocationRequest with zzbd.zza, and sends both to the zzaz client
 * along with a StatusResultCallback. The Status from the service completes this call, while
 * location results themselves arrive later through the holder.
 */
package location;

import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.internal.location.zzq;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

/**
 * <p>
 * Requests location updates delivered to a {@link LocationCallback}.
 * </p>
 */
public final class RequestCallbackUpdatesCall
	extends LocationApiCall
{
	public final LocationRequest request;
	public final LocationCallback callback;
	public final Looper looper;

	public RequestCallbackUpdatesCall(
			zzq api,
			GoogleApiClient apiClient,
			LocationRequest locationRequest,
			LocationCallback locationListener,
			Looper currentLooper)
	{
		super(apiClient);

		request = locationRequest;
		callback = locationListener;
		looper = currentLooper;
	}

	@Override
	public final void doExecute(Api.AnyClient anyClient) throws RemoteException
	{
		zzaz clientService = (zzaz) anyClient;
		StatusResultCallback statusCallback = new StatusResultCallback(this);

		// The looper returned by zzbm.zza for the stored looper sets which thread the callback
		// runs on; the label names the listener type for the holder's key.
		ListenerHolder<LocationCallback> callbackHolder = ListenerHolders.createListenerHolder(
				this.callback,
				zzbm.zza(this.looper),
				"LocationCallback");

		clientService.zza(zzbd.zza(request), callbackHolder, statusCallback);
	}
}
