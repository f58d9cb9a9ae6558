/*
 * A zzn task whose zza method makes one call through manager.service with the app package name,
 * the request params built for packageName and a RequestInstallCallback, which later completes
 * taskSource. A RemoteException from the call is logged under requestUpdateInfo with the package
 * name, and taskSource fails with a RuntimeException wrapping it.
 */
package app.update.play;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.internal.zzf;
import com.google.android.play.core.appupdate.internal.zzn;

public final class RequestUpdateInfoTask extends zzn {
  public final UpdateServiceClient manager;
  public final String packageName;
  public final TaskCompletionSource taskSource;

  public RequestUpdateInfoTask(
      UpdateServiceClient updateServiceClient,
      TaskCompletionSource taskCompletionSource,
      String packageName,
      TaskCompletionSource taskSource) {
    // taskCompletionSource goes to the superclass; taskSource, the last argument, is the one this
    // task's error path and its callback complete.
    super(taskCompletionSource);
    this.manager = updateServiceClient;
    this.packageName = packageName;
    this.taskSource = taskSource;
  }

  @Override
  public final void zza() {
    try {
      ((zzf) this.manager.service.zze())
          .zzd(
              UpdateServiceClient.getAppPackageName(manager),
              UpdateServiceClient.getRequestParams(manager, packageName),
              new RequestInstallCallback(manager, taskSource, packageName));
    } catch (RemoteException e) {
      UpdateServiceClient.getLogger().zzc(e, "requestUpdateInfo(%s)", this.packageName);
      this.taskSource.trySetException(new RuntimeException(e));
    }
  }
}
