/*
 * Flush request: doExecute passes the zzaz client only a StatusResultCallback wrapping this call,
 * so the Status reported back becomes this call's result.
 */
package location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzq;

public final class FlushLocationsCall
  extends LocationApiCall
{
	public FlushLocationsCall(zzq api, GoogleApiClient apiClient)
	{
		super(apiClient);
	}

	@Override
  public final void doExecute(Api.AnyClient anyClient) throws RemoteException
  {
    zzaz clientService = (zzaz)anyClient;
    
    clientService.zza(new StatusResultCallback(this));
  }
}
