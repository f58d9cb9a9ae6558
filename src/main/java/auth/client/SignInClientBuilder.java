/*
 * Client builder for a Google Play services Api that takes GoogleSignInOptions: buildClient casts
 * the untyped options and passes them with the other arguments to a new zzg, and getImpliedScopes
 * reports the scopes those options hold.
 */
package auth.client;

import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzg;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.List;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, @Nullable Object googleSignInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zzg(context, looper, clientSettings, (GoogleSignInOptions)googleSignInOptions, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    public final List getImpliedScopes(@Nullable Object googleSignInOptions) {
        GoogleSignInOptions googleSignintionptions = (GoogleSignInOptions)googleSignInOptions;
        // Null options imply no scopes, so an empty immutable list comes back instead of a
        // NullPointerException; a non-null object that is not GoogleSignInOptions still fails at
        // the cast above.
        return googleSignintionptions == null ? Collections.emptyList() : googleSignintionptions.getScopes();
    }
}
