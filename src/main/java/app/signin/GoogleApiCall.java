package app.signin;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.internal.zzg;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

/** The base class for all API calls in the {@link Auth#GOOGLE_SIGN_IN_API}. */
public abstract class GoogleApiCall<R extends Result>
        extends BaseImplementation.ApiMethodImpl<R, zzg> {

    /**
     * Every call is bound to GOOGLE_SIGN_IN_API on the given client, so the client must be built
     * with that API.
     */
    public GoogleApiCall(GoogleApiClient client) {
        super(Auth.GOOGLE_SIGN_IN_API, client);
    }
}
