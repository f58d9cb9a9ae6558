/*
 * RemoteCall2 that, given a bound IBinder, sends an AccountChangeEventsRequest for one account
 * name and event index and returns the events list from the response.
 */
package app.auth;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzd;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class AccountEventsCall implements RemoteCall2 {

  public AccountEventsCall(String str, int i) {
    accountName = str;
    eventIndex = i;
  }

  @Override
  public final Object call(IBinder iBinder) throws RemoteException, IOException, GoogleAuthException {
    // A fresh request is built from the stored fields on each call; the response is cast after
    // zzd.zzb, and only its getEvents result goes back.
    return ((AccountChangeEventsResponse) zzd.zzb(zzf.zza(iBinder).zza(new AccountChangeEventsRequest().setAccountName(accountName).setEventIndex(eventIndex)))).getEvents();
  }

  public final String accountName;
  public final int eventIndex;
}
