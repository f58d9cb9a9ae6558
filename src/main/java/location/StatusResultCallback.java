/*
 * Adapter from the service's zzad reply to a waiting call: the Status taken from it is set on the
 * result holder, which the location calls pass in as themselves.
 */
package location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.location.zzad;
import com.google.android.gms.internal.location.zzak;

public final class StatusResultCallback
  extends zzak
{
  public final BaseImplementation.ResultHolder<Status> resultHolder;

  public StatusResultCallback(BaseImplementation.ResultHolder<Status> resultHolder)
  {
    this.resultHolder = resultHolder;
  }

  @Override
  public final void zza(zzad statusResult)
  {
    this.resultHolder.setResult(statusResult.getStatus());
  }
}
