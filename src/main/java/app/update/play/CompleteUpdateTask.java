/*
 * A zzn task whose zza method makes one call through manager.service, passing the app package
 * name, the install params and a CompleteUpdateCallback that later completes taskSource. If the
 * call throws RemoteException, it is logged with packageName and taskSource fails with the
 * exception wrapped in a RuntimeException.
 */
package app.update.play;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.internal.zzf;
import com.google.android.play.core.appupdate.internal.zzn;

public final class CompleteUpdateTask extends zzn {

  public final UpdateServiceClient manager;
  public final TaskCompletionSource taskSource;
  public final String packageName;

  public CompleteUpdateTask(
      UpdateServiceClient updateServiceClient,
      TaskCompletionSource taskCompletionSource,
      TaskCompletionSource taskSource,
      String packageName) {
    // The first completion source goes to the superclass; taskSource, the third argument, is the
    // one the callback and the error path complete.
    super(taskCompletionSource);
    this.manager = updateServiceClient;
    this.taskSource = taskSource;
    this.packageName = packageName;
  }

  @Override
  public final void zza() {
    try {
      ((zzf) this.manager.service.zze()).zzc(UpdateServiceClient.getAppPackageName(manager), UpdateServiceClient.getInstallParams(), new CompleteUpdateCallback(manager, taskSource));
    } catch (RemoteException e) {
      UpdateServiceClient.getLogger().zzc(e, "completeUpdate(%s)", packageName);
      this.taskSource.trySetException(new RuntimeException(e));
    }
  }
}
