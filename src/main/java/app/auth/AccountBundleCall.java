/*
 * RemoteCall2 that, given a bound IBinder, asks for the Bundle tied to the Account fixed at
 * construction.
 */
package app.auth;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzd;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class AccountBundleCall implements RemoteCall2 {

  public AccountBundleCall(Account account) {
    this.account = account;
  }

  @Override
  public final Object call(IBinder iBinder) throws RemoteException, IOException, GoogleAuthException {
    // The reply from zzf.zza(iBinder).zza(account) goes through zzd.zzb and is cast to Bundle
    // before return.
    return (Bundle) zzd.zzb(zzf.zza(iBinder).zza(account));
  }

  public final Account account;
}
