/*
 * Completes a task from the bundle passed to its zzb override. A non-zero install error code read
 * from the bundle fails the task with an InstallException carrying that code; a zero code
 * completes it with null.
 */
package app.update.play;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.internal.zzm;
import com.google.android.play.core.install.InstallException;

public final class CompleteUpdateCallback extends InstallCallback {
  public CompleteUpdateCallback(UpdateServiceClient manager, TaskCompletionSource taskSource) {
    super(manager, new zzm("OnCompleteUpdateCallback"), taskSource);
  }

  @Override
  public final void zzb(Bundle bundle) throws RemoteException {
    super.zzb(bundle);
    if (UpdateServiceClient.getInstallErrorCode(bundle) != 0) {
      this.taskSource.trySetException(
          new InstallException(UpdateServiceClient.getInstallErrorCode(bundle)));
    } else {
      // Success carries no value, so callers learn only that the task finished.
      this.taskSource.trySetResult(null);
    }
  }
}
