/*
 * Geofence registration call: when the client is connected, doExecute casts it to zzaz and hands
 * over the stored GeofencingRequest and PendingIntent, with this call itself as the third argument
 * to receive the outcome; a failure before execution becomes a bare Status via GeofencingApiCall.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaf;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.GeofencingRequest;

public final class AddGeofencesCall
  extends GeofencingApiCall
{
	public final GeofencingRequest geofencingRequest;
	public final PendingIntent pendingIntent;

	public AddGeofencesCall(zzaf api, GoogleApiClient apiClient, GeofencingRequest geofencingRequest, PendingIntent pendingIntent)
	{
		super(apiClient);
		this.geofencingRequest = geofencingRequest;
		this.pendingIntent = pendingIntent;
	}

	@Override
  public final void doExecute(Api.AnyClient anyClient) throws RemoteException
  {
    ((zzaz)anyClient).zza(this.geofencingRequest,
        this.pendingIntent,
        this);
  }
}
