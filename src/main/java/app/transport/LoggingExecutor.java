/*
 * Executor decorator that wraps every task in SafeRunnable before handing it to the delegate, so
 * an Exception thrown by a task is logged instead of escaping to the worker thread.
 */
package app.transport;

import com.google.android.datatransport.runtime.logging.Logging;

import java.util.concurrent.Executor;

public class LoggingExecutor implements Executor {

  public final Executor delegate;

  public LoggingExecutor(Executor delegate) {
    this.delegate = delegate;
  }

  @Override
  public void execute(Runnable runnable) {
    delegate.execute(new SafeRunnable(runnable));
  }

  public static class SafeRunnable implements Runnable {

    public final Runnable runnable;

    public SafeRunnable(Runnable runnable) {
      this.runnable = runnable;
    }

    @Override
    public void run() {
      // Only Exception is caught; an Error still propagates to the thread.
      try {
        runnable.run();
      } catch (Exception e) {
        Logging.e("Executor", "Background execution failure.", e);
      }
    }
  }
}
