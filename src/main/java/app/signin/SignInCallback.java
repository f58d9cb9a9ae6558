/*
 * Receives the service reply for a SignInCall and turns the account and status into a
 * GoogleSignInResult set on that call.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.zzc;
import com.google.android.gms.auth.api.signin.internal.zzp;
import com.google.android.gms.common.api.Status;

/** Stores a returned account and completes the {@link SignInCall}. */
public final class SignInCallback extends zzc {

    public final SignInCall call;

    public SignInCallback(SignInCall call) {
        this.call = call;
    }

    @Override
    public void zzc(GoogleSignInAccount account, Status status) throws RemoteException {
        // When the account is null this step is skipped, but a result is still set, so the call
        // completes with the given status.
        if (account != null) {
            zzp.zzd(call.context).zzc(call.options, account);
        }
        GoogleSignInResult result = new GoogleSignInResult(account, status);
        call.setResult(result);
    }
}
