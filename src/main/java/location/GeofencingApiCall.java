/*
 * Base for geofencing calls: createFailedResult returns the failure Status itself, so subclasses
 * produce Status results and only implement doExecute.
 */
package location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;

public abstract class GeofencingApiCall
  extends LocationServices.zza
{
  public GeofencingApiCall(GoogleApiClient apiClient)
  {
    super(apiClient);
  }

	@Override
  public Result createFailedResult(Status status)
  {
    return status;
  }
}
