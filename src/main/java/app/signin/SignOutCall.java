/*
 * Sign-out request against the Google sign-in API, built the same way as RevokeAccessCall.
 * doExecute sends a SignOutCallback bound to this call to the service's zzd method, along with
 * client.zzg(). The reply status becomes the result.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.internal.zzg;
import com.google.android.gms.auth.api.signin.internal.zzu;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** Sign-out call; completes with the returned {@link Status}. */
public final class SignOutCall extends GoogleApiCall {

    public SignOutCall(GoogleApiClient client) {
        super(client);
    }

    @Override
    public final void doExecute(Api.AnyClient api) throws RemoteException {
        final zzg client = (zzg) api;

        final zzu service = (zzu) client.getService();
        final SignOutCallback callback = new SignOutCallback(this);
        service.zzd(callback, client.zzg());
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Status already implements Result, so a failure is returned as that status.
        return status;
    }
}
