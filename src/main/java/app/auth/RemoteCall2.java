/*
 * Single-method contract for work run against a bound IBinder, returning a T or throwing remote,
 * I/O or auth failures.
 */
package app.auth;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

public interface RemoteCall2<T> {

  T call(IBinder iBinder) throws RemoteException, IOException, GoogleAuthException;
}
