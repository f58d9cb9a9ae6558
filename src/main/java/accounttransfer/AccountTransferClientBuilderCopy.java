/*
 * Client factory for the account-transfer Api: buildClient receives the context, looper, settings,
 * zzn options and connection listeners from Play services and passes them in the same order to a
 * new zzu.
 */
package accounttransfer;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.accounttransfer.zzn;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzu;

public final class AccountTransferClientBuilderCopy
  extends Api.AbstractClientBuilder<zzu,zzn>
{
	@Override
  public final zzu buildClient(Context context, Looper looper, ClientSettings clientSettings, zzn options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener)
  {
    // Returns a new instance on every call; no client is kept by the builder.
    return new zzu(context,looper,clientSettings,options,connectionCallbacks,onConnectionFailedListener);
  }
}
