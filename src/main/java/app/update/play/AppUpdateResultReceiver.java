/*
 * Turns a ResultReceiver callback into the result of a TaskCompletionSource, mapping result code 1
 * to -1, 2 to 0 and any other code to 1.
 */
package app.update.play;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class AppUpdateResultReceiver extends ResultReceiver {
  public final TaskCompletionSource completionSource;

  public AppUpdateResultReceiver(
      AppUpdateComponent appUpdateComponent,
      Handler handler,
      TaskCompletionSource completionSource) {
    super(handler);
    this.completionSource = completionSource;
  }

  @Override
  public final void onReceiveResult(int resultCode, Bundle resultData) {
    // trySetResult completes the task only the first time; a repeated callback returns false
    // instead of throwing.
    switch (resultCode) {
      case 1:
        this.completionSource.trySetResult(-1);
        break;
      case 2:
        this.completionSource.trySetResult(0);
        break;
      default:
        this.completionSource.trySetResult(1);
        break;
    }
  }
}
