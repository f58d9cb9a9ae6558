/*
 * Dagger module supplying one singleton Executor: a single-thread executor wrapped in
 * LoggingExecutor, so tasks run one at a time and their exceptions are logged.
 */
package app.transport;

import android.annotation.SuppressLint;

import com.google.android.datatransport.runtime.dagger.Module;
import com.google.android.datatransport.runtime.dagger.Provides;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

@Module
public abstract class ExecutorModule {
  @Provides
  @Singleton
  @SuppressLint("ThreadPoolCreation")
  public static Executor provideExecutor() {
    return new LoggingExecutor(Executors.newSingleThreadExecutor());
  }
}
