/*
 * Maps each throwable, by identity, to a list of exceptions suppressed into it without keeping the
 * throwable alive: keys are weak references, and stored keys are registered with referenceQueue so
 * they are queued once their throwable is collected. Every getSuppressed call first drops the
 * entries of queued keys, then returns the existing list or stores a new two-slot Vector.
 */
package util.io;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class SuppressedExceptionCache {
    public final ConcurrentHashMap<WeakThrowableReference, List<Throwable>> exceptionMap;
    public final ReferenceQueue<Throwable> referenceQueue;

    public SuppressedExceptionCache() {
        this.exceptionMap = new ConcurrentHashMap<WeakThrowableReference, List<Throwable>>(16, 0.75f, 10);
        this.referenceQueue = new ReferenceQueue<>();
    }

    public final List<Throwable> getSuppressed(Throwable throwable, boolean create) {
        Reference<? extends Throwable> purgedReference = this.referenceQueue.poll();
        while (purgedReference != null) {
            this.exceptionMap.remove(purgedReference);
            purgedReference = this.referenceQueue.poll();
        }
        // Lookup key without a queue, so this short-lived copy is never enqueued; only the key
        // actually stored is registered.
        WeakThrowableReference key = new WeakThrowableReference(throwable, null);

        List<Throwable> list = this.exceptionMap.get(key);
        if (list != null) {
            return list;
        } else {
            Vector<Throwable> vector = new Vector<Throwable>(2);
            WeakThrowableReference duplicateKey = new WeakThrowableReference(throwable, this.referenceQueue);

            // If another thread stored a list between the get and here, putIfAbsent returns that
            // list and the new Vector is dropped, so both callers share one list.
            List<Throwable> existing = this.exceptionMap.putIfAbsent(duplicateKey, vector);
            if (existing == null) {
                return vector;
            }

            return existing;
        }
    }
}
