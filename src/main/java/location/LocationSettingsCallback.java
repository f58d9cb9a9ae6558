/*
 * Receives a LocationSettingsResult and passes it to the result holder given at construction.
 */
package location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.zzar;
import com.google.android.gms.location.LocationSettingsResult;

public final class LocationSettingsCallback
  extends zzar
{
  public BaseImplementation.ResultHolder<LocationSettingsResult> resultHolder;

  public LocationSettingsCallback(BaseImplementation.ResultHolder<LocationSettingsResult> resultHolder) {
    // A null holder fails here with IllegalArgumentException instead of later, when a result
    // arrives.
    Preconditions.checkArgument(resultHolder != null, "listener can't be null.");
    this.resultHolder = resultHolder;
  }

  @Override
  public final void zza(LocationSettingsResult result) throws RemoteException
  {
    this.resultHolder.setResult(result);
    // After the first result the field is null, so each callback serves a single delivery.
    this.resultHolder = null;
  }
}
