/*
 * Geofence removal call: doExecute sends the stored zzal request to the zzaz client with this call
 * as the receiver, and failures before execution become a bare Status through GeofencingApiCall.
 */
package location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaf;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.zzal;

public final class RemoveGeofencesCall
  extends GeofencingApiCall
{
  public final zzal request;

  public RemoveGeofencesCall(zzaf api, GoogleApiClient apiClient, zzal request)
  {
    super(apiClient);
    this.request = request;
  }

	@Override
  public final void doExecute(Api.AnyClient anyClient) throws RemoteException
  {
    ((zzaz)anyClient).zza(this.request,
	      this);
  }
}
