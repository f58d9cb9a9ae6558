/*
 * Builds executors that run tasks one at a time in submission order: one core and one maximum
 * thread, an unbounded LinkedBlockingQueue for waiting tasks, and a thread that ends after 60 idle
 * seconds and is made again for the next task. The unconfigurable wrapper stops callers from
 * casting back to ThreadPoolExecutor to change these settings.
 */
package util.io;

import com.google.android.gms.internal.firebase_messaging.zzb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SingleThreadExecutorFactory implements zzb {
    private SingleThreadExecutorFactory() {

    }

    @Override
    public final ExecutorService zza(ThreadFactory threadFactory, int maxTasks) {
        ThreadPoolExecutor otpe = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        otpe.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(otpe);
    }
}
