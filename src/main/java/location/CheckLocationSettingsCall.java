/*
 * Location settings check: doExecute gives the zzaz client the stored LocationSettingsRequest,
 * this call as the receiver of the result, and the tag field as the last argument.
 */
package location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzbk;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

public final class CheckLocationSettingsCall
  extends LocationServices.zza
{
	public final String tag;
	public final LocationSettingsRequest settingsRequest;

	public CheckLocationSettingsCall(zzbk api, GoogleApiClient apiClient, LocationSettingsRequest request, String forMyEyesOnly)
	{
		super(apiClient);
  	this.settingsRequest = request;
  	tag = null;
	}

	/**
	 * Failures are wrapped in a LocationSettingsResult rather than returned as a bare Status, so
	 * callers waiting for that result type get one on failure too.
	 */
	@Override
  public final Result createFailedResult(Status status)
  {
    return new LocationSettingsResult(status);
  }

	@Override
  public final void doExecute(Api.AnyClient anyClient) throws RemoteException
  {
    ((zzaz)anyClient).zza(this.settingsRequest,
      this,
      tag);
  }
}
