/*
 * Supplies RxJava schedulers that run work through Android Handlers: a shared one on the main
 * looper and a new one for any given looper. The shared scheduler passes through RxSchedulerHooks
 * once, when the class loads. mainThreadScheduler then passes it through a further hook on each
 * call.
 */
package app.scheduling;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import hooks.RxSchedulerHooks;
import io.reactivex.Scheduler;

public final class MainThreadSchedulers {

    /**
     * Supplying a Callable lets the hook decide when the holder, and so its Handler, is first
     * touched.
     */
    public static final Scheduler mainThread = RxSchedulerHooks.initScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainThreadHolder.mainThread;
        }
    });

    // Holder so the main-thread scheduler is only created on first use.
    public static final class MainThreadHolder {
        public static final Scheduler mainThread = new HandlerScheduler(new Handler(Looper.getMainLooper()));

        private MainThreadHolder() {
        }
    }

    public static Scheduler createScheduler(Looper looper) {
        // Rejects a null looper up front with an explicit message.
        if (looper == null)
            throw new NullPointerException("looper == null");
        
        return new HandlerScheduler(new Handler(looper));
    }

    public static Scheduler mainThreadScheduler() {
        return RxSchedulerHooks.applyComputationHandler(mainThread);
    }

    private MainThreadSchedulers() {
        // Throwing also blocks instantiation through reflection.
        throw new AssertionError("No instances.");
    }
}
