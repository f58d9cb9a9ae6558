/*
 * Lets two global, replaceable handlers decide which Scheduler is returned for a given default.
 * initScheduler either calls the given Callable directly or passes it to initHandler, and in both
 * paths a null result becomes a NullPointerException. applyComputationHandler maps a ready
 * Scheduler through computationHandler, or returns it unchanged when no handler is set. Any
 * throwable from a handler or callable goes through ExceptionHelper.wrapOrThrow, and reset clears
 * both handlers.
 */
package hooks;

import functions.Function;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

public final class RxSchedulerHooks {
  
  /**
   * volatile so that a handler set on one thread is seen by other threads without locking.
   */
  public static volatile Function<Callable<Scheduler>, Scheduler> initHandler;

  
  public static volatile Function<Scheduler, Scheduler> computationHandler;

  

  public static <T, R> R applyHandler(Function<T, R> f, T v) {
    try {
      return f.apply(v);
    } catch (Throwable ex) {
      // Rethrows the failure as an unchecked exception, so callers need no throws clause.
      throw ExceptionHelper.wrapOrThrow(ex);
    }
  }

  
  public static Scheduler applyInitHandler(Function<Callable<Scheduler>, Scheduler> onScheduleHandler,
      Callable<Scheduler> defaultScheduler) {
    Scheduler scheduler = applyHandler(onScheduleHandler, defaultScheduler);
    if (scheduler == null) {
      throw new NullPointerException("Scheduler Callable returned null");
    }
    return scheduler;
  }

  public static Scheduler requireNonNullScheduler(Callable<Scheduler> defaultScheduler) {
    try {
      Scheduler scheduler = defaultScheduler.call();
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
      return scheduler;
    } catch (Throwable ex) {
      throw ExceptionHelper.wrapOrThrow(ex);
    }
  }

  private RxSchedulerHooks() {
    // Throws even when called through reflection, so the class is only ever used through its
    // static members.
    throw new AssertionError("No instances.");
  }

  public static Scheduler initScheduler(Callable<Scheduler> defaultScheduler) {
    if (defaultScheduler == null) {
      throw new NullPointerException("scheduler == null");
    }

    // The handler is read once into a local, so a concurrent setInitHandler(null) between the
    // check and the call cannot cause a NullPointerException.
    Function<Callable<Scheduler>, Scheduler> f = initHandler;
    if (f == null) {
      return requireNonNullScheduler(defaultScheduler);
    }
    return applyInitHandler(f, defaultScheduler);
  }

    public static
  Scheduler applyComputationHandler(Scheduler defaultScheduler) {
    if (defaultScheduler == null) {
      throw new NullPointerException("scheduler == null");
    }

    Function<Scheduler, Scheduler> f = computationHandler;
    if (f == null) {
      return defaultScheduler;
    }
    return applyHandler(f, defaultScheduler);
  }


    public static
  void reset() {
    // Afterwards initScheduler calls the Callable directly and applyComputationHandler returns its
    // argument unchanged.
    setInitHandler(null);
    setComputationHandler(null);
  }

  public static
  void setInitHandler(Function<Callable<Scheduler>, Scheduler> handler) {
    initHandler = handler;
  }


  public static
  void setComputationHandler(Function<Scheduler, Scheduler> handler) {
    computationHandler = handler;
  }

}
