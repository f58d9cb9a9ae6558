/*
 * Sign-in request against the Google sign-in API. The context and options are kept on the call
 * because SignInCallback reads them after the service replies. doExecute passes the options and a
 * SignInCallback bound to this call to the service's zzc method.
 */
package app.signin;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.zzg;
import com.google.android.gms.auth.api.signin.internal.zzu;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** Sign-in call with the given options; completes with a {@link GoogleSignInResult}. */
public final class SignInCall extends GoogleApiCall {

    public final Context context;
    public final GoogleSignInOptions options;

    public SignInCall(
            GoogleApiClient client, Context context, GoogleSignInOptions options) {
        super(client);

        this.context = context;
        this.options = options;
    }

    @Override
    public final void doExecute(Api.AnyClient api) throws RemoteException {
        final zzg client = (zzg) api;

        final zzu service = (zzu) client.getService();
        final SignInCallback callback = new SignInCallback(this);
        service.zzc(callback, options);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A failure carries no account, so the result is built with a null account and the failure
        // status.
        return new GoogleSignInResult(null, status);
    }
}
