/*
 * RemoteCall2 that sends the stored scope string and extras Bundle over a bound IBinder and turns
 * a false result into a GoogleAuthException.
 */
package app.auth;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzd;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class ClearTokenCall implements RemoteCall2 {

  public ClearTokenCall(String token, Bundle bundle) {
    scope = token;
    extras = bundle;
  }

  @Override
  public final Object call(IBinder iBinder) throws RemoteException, IOException, GoogleAuthException {
    Bundle bundle = (Bundle) zzd.zzb(zzf.zza(iBinder).zza(scope, extras));
    String str = bundle.getString("Error");

    // getBoolean yields false when "booleanResult" is absent, so a reply without it also throws,
    // with the "Error" text (possibly null) as the message; success returns null.
    if (!bundle.getBoolean("booleanResult"))
      throw new GoogleAuthException(str);
    return null;
  }

  public final String scope;
  public final Bundle extras;
}
