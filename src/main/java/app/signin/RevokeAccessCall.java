/*
 * Revoke-access request against the Google sign-in API. doExecute gets the sign-in service from
 * the connected client and passes it a RevokeAccessCallback tied to this call, together with
 * client.zzg(). The status that comes back becomes this call's result.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.internal.zzg;
import com.google.android.gms.auth.api.signin.internal.zzu;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** Revoke-access call; completes with the returned {@link Status}. */
public final class RevokeAccessCall extends GoogleApiCall {

    public RevokeAccessCall(GoogleApiClient client) {
        super(client);
    }

    @Override
    public final void doExecute(Api.AnyClient api) throws RemoteException {
        final zzg client = (zzg) api;

        final zzu service = (zzu) client.getService();
        final RevokeAccessCallback callback = new RevokeAccessCallback(this);
        service.zze(callback, client.zzg());
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Status already implements Result, so a failure is reported as the status itself.
        return status;
    }
}
