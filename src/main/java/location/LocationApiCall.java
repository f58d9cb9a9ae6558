/*
 * Base for location calls whose result is a plain Status: a failure Status given to
 * createFailedResult is returned unchanged as the result.
 */
package location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;

public abstract class LocationApiCall
  extends LocationServices.zza
{
	public LocationApiCall(GoogleApiClient apiClient) {
  	super(apiClient);
  }

	@Override
	public Result createFailedResult(Status status)
	{
		return status;
	}
}
