/*
 * Asks a bound IBinder about the stored scope string and maps the reply's "Error" status to an
 * outcome: Boolean.TRUE on SUCCESS, a GoogleAuthException for statuses zzay.zza rejects, or a
 * logged UserRecoverableAuthException carrying the reply's recovery Intent for the rest.
 */
package app.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.zzd;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.auth.zzay;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class TokenRecoveryCall implements RemoteCall2 {

  public TokenRecoveryCall(String token) {
    scope = token;
  }

  @Override
  public final Object call(IBinder iBinder) throws RemoteException, IOException, GoogleAuthException {
    Bundle                   bundle            = (Bundle) zzd.zzb(zzf.zza(iBinder).zza(scope));
    String                   str               = bundle.getString("Error");
    // getParcelable gives null when the key is absent, so the thrown UserRecoverableAuthException
    // may carry a null Intent.
    Intent                   intent            = bundle.getParcelable("userRecoveryIntent");
    zzay status = zzay.zzc(str);

    if (zzay.SUCCESS.equals(status))
      return Boolean.TRUE;

    if (!zzay.zza(status))
      throw new GoogleAuthException(str);

    Logger logger = zzd.zza();
    Object[]               objArr            = new Object[1];
    String                 valueOf           = String.valueOf(status);

    // The capacity of 31 equals the length of the fixed prefix, so the builder holds the whole
    // message without growing; a null status prints as "null".
    objArr[0] = new StringBuilder(valueOf.length() + 31).append("isUserRecoverableError status: ").append(valueOf).toString();
    logger.w("GoogleAuthUtil", objArr);

    throw new UserRecoverableAuthException(str, intent);
  }

  public final String scope;
}
