/*
 * Hands results from producers to waiting consumers across threads, keyed by an integer task id.
 * deliverResult either completes a waiter's future, drops a result marked as ignored, or parks it
 * in earlyResults. awaitResult takes a parked result or registers a future and blocks on it. All
 * three static collections are guarded by the pendingFutures monitor.
 */
package app.banking;

import com.google.common.util.concurrent.SettableFuture;

import navigation.Step;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class ResultChannel {

    public static final Map<Integer, SettableFuture> pendingFutures = new HashMap();
    public static final Map<Integer, Object> earlyResults = new HashMap();
    public static Set<Step> ignoredResults = new HashSet();

    public static void ignoreResult(Step result) {
        synchronized(pendingFutures) {
            ignoredResults.add(result);
        }
    }

    public static <T> void deliverResult(Integer taskId, T result) {

        synchronized(pendingFutures) {

            SettableFuture future = pendingFutures.get(taskId);
            if(future != null) {
                future.set(result);
                pendingFutures.remove(taskId);
                pendingFutures.notifyAll();
            } else if (ignoredResults.contains(result)) {
                ignoredResults.remove(result);
            } else {
                // A second early result for the same id replaces the first; e.g. deliverResult(7,
                // "x") followed by awaitResult(7) returns "x" at once.
                earlyResults.put(taskId, result);
            }
        }
    }

    public static void clearPending(Integer taskId) {
    }

    public static <T> T awaitResult(int taskId) throws InterruptedException {
        pendingFutures.size();
        SettableFuture future;

        synchronized(pendingFutures) {
            // Wait until no future is pending for this id
            while(pendingFutures.containsKey(taskId)) {
                pendingFutures.wait();
            }
            if(earlyResults.containsKey(taskId)) {
                Object o = earlyResults.get(taskId);
                earlyResults.remove(taskId);
                return (T) o;
            }

            future = SettableFuture.create();
            pendingFutures.put(taskId, future);
        }

        try {
            // Blocking happens outside the lock so deliverResult can enter it and complete the
            // future.
            return (T) future.get();
        } catch (ExecutionException ignored) {
            if(ignored.getCause() instanceof InterruptedException) {
                throw (InterruptedException) ignored.getCause();
            }
        }
        // Any other failure cause ends in a plain RuntimeException.
        throw new RuntimeException();
    }

}
