/*
 * Client builder for a Google Play services Api: buildClient casts the untyped options object to
 * AuthProxyOptions and passes it, with the other arguments unchanged, to a new zzak. Options of
 * any other type fail with ClassCastException, while null passes the cast.
 */
package auth.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzak;

public final class AuthClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object object, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zzak(context, looper, clientSettings, (AuthProxyOptions)object, connectionCallbacks, onConnectionFailedListener);
    }
}
