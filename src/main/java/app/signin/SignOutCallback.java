/*
 * Passes the status the service delivers through zze to setResult on the owning SignOutCall, which
 * completes that call.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.internal.zzc;
import com.google.android.gms.common.api.Status;

/** Completes the {@link SignOutCall} with the returned status. */
public final class SignOutCallback extends zzc {
    public final SignOutCall call;

    public SignOutCallback(SignOutCall call) {
        this.call = call;
    }

    @Override
    public void zze(Status status) throws RemoteException {
        call.setResult(status);
    }
}
