/*
 * Supplies the account-transfer Api with its client factory: Play services calls buildClient when
 * a GoogleApiClient connects, and the method passes the context, looper, client settings, zzn
 * options and both connection listeners to a new zzu.
 */
package accounttransfer;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.accounttransfer.zzn;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzu;

public final class AccountTransferClientBuilder
  extends Api.AbstractClientBuilder<zzu,zzn>
{
  @Override
  public final zzu buildClient(Context paramContext,
    Looper paramLooper,
    ClientSettings paramClientSettings,
    zzn paramOptions,
    GoogleApiClient.ConnectionCallbacks paramConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener paramOnConnectionFailedListener)
  {
    // A new zzu is built on each call; nothing is cached or shared between clients here.
    return new zzu(paramContext,paramLooper,paramClientSettings,paramOptions,paramConnectionCallbacks,paramOnConnectionFailedListener);
  }
}
