/*
 * Supplies executors for zal from a fixed-size pool whose threads all time out when idle.
 */
package ui.drawable;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.base.zal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolFactory implements zal {

    private ThreadPoolFactory() {

    }

    // Gives other classes access to the private constructor.
    public ThreadPoolFactory(ThreadPoolAccess access) {
        this();
    }

    // Always uses four core threads, whatever size is asked for.
    @Override
    @NonNull
    public final ExecutorService zaa(int corePoolSize, int schedulingPolicy) {
        // For example, zaa(10, 0) builds a four-thread pool with the default thread factory.
        return zaa(4, Executors.defaultThreadFactory(), schedulingPolicy);
    }

    @Override
    @NonNull
    public final ExecutorService zaa(int corePoolSize, ThreadFactory factory, int schedulingPolicy) {
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
        // queue instead of adding threads.
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(corePoolSize, corePoolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
        // Lets even the core threads exit after 60 idle seconds, so an unused pool keeps no
        // threads alive.
        poolExecutor.allowCoreThreadTimeOut(true);
        // The wrapper hides the ThreadPoolExecutor, so callers cannot cast it back and change its
        // settings.
        return Executors.unconfigurableExecutorService(poolExecutor);
    }
}
