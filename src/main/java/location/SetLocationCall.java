/*
 * Hands a Location to the zzaz client and completes with RESULT_SUCCESS once that call returns; no
 * callback object is involved.
 */
package location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzq;

public final class SetLocationCall
  extends LocationApiCall
{
  public final Location location;

  public SetLocationCall(zzq api, GoogleApiClient apiClient, Location location)
  {
    super(apiClient);
    this.location = location;
  }

  @Override
  public final void doExecute(Api.AnyClient anyClient) throws RemoteException
  {
    ((zzaz)anyClient).zza(this.location);
    // Not reached when zza throws RemoteException; the exception leaves doExecute instead.
    setResult(Status.RESULT_SUCCESS);
  }
}
