/*
 * Routes the service reply back to a RevokeAccessCall: the status handed to zzf is set as that
 * call's result, which completes its pending result.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.internal.zzc;
import com.google.android.gms.common.api.Status;

/** Completes the {@link RevokeAccessCall} with the returned status. */
public final class RevokeAccessCallback extends zzc {
    public final RevokeAccessCall call;

    public RevokeAccessCallback(RevokeAccessCall call) {
        this.call = call;
    }

    @Override
    public void zzf(Status status) throws RemoteException {
        call.setResult(status);
    }
}
