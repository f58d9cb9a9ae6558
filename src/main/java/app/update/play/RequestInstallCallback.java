/*
 * Completes a task from the bundle passed to its zzc override. A non-zero install error code fails
 * the task with an InstallException holding that code. A zero code completes it with the value
 * getInstallResult builds from the manager, the bundle and the stored package name.
 */
package app.update.play;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.internal.zzm;
import com.google.android.play.core.install.InstallException;

public final class RequestInstallCallback extends InstallCallback {

  public final UpdateServiceClient manager;
  public final String packageName;

  public RequestInstallCallback(
      UpdateServiceClient updateServiceClient,
      TaskCompletionSource taskCompletionSource,
      String packageName) {
    super(updateServiceClient, new zzm("OnRequestInstallCallback"), taskCompletionSource);
    this.manager = updateServiceClient;
    this.packageName = packageName;
  }

  @Override
  public final void zzc(Bundle bundle) throws RemoteException {
    super.zzc(bundle);
    if (UpdateServiceClient.getInstallErrorCode(bundle) != 0) {
      this.taskSource.trySetException(
          new InstallException(UpdateServiceClient.getInstallErrorCode(bundle)));
    } else {
      // packageName is kept by the constructor so that this success path can pass it on.
      this.taskSource.trySetResult(
          UpdateServiceClient.getInstallResult(
              this.manager, bundle, this.packageName));
    }
  }
}
