/*
 * Event-style LiveData in which each observer sees only values set after it subscribed. Every
 * setValue bumps a shared version counter, and observe and observeForever wrap the caller's
 * observer in a VersionedObserver that records the counter at subscription and drops values until
 * it changes. A map from original observer to wrapper lets removeObserver accept either one.
 */
package app.events;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * LiveData that delivers to each observer only the values set after it started observing.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Incremented before each value is stored, so after any setValue it differs from what every
     * earlier subscriber recorded.
     */
    public AtomicInteger versionCounter = new AtomicInteger(0);

    public class VersionedObserver<T> implements Observer<T> {
        public int version;
        public AtomicInteger sharedVersion;
        public Observer<? super T> observer;

        // Drops values until the shared version differs from the one seen at subscription,
        // then forwards everything straight to the wrapped observer.
        public Observer<? super T> dispatcher = new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (sharedVersion.get() != version) {
                    // Example: a wrapper created at version 3 drops the value LiveData replays
                    // while the counter is still 3; after the next setValue the counter is 4, this
                    // branch runs once, and later values bypass the check.
                    dispatcher = observer;
                    observer.onChanged(value);
                }
            }
        };

        public VersionedObserver(AtomicInteger version, Observer<? super T> observer) {
            this.version = version.get();
            this.sharedVersion = version;
            this.observer = observer;
        }

        @Override
        public void onChanged(T value) {
            dispatcher.onChanged(value);
        }
    }

    public HashMap<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        VersionedObserver<T> versioned = new VersionedObserver<>(versionCounter, observer);

        // Registering the same observer twice replaces the map entry, so the earlier wrapper can
        // then be removed only by passing that wrapper itself.
        wrappers.put(observer, versioned);
        super.observe(owner, versioned);
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        VersionedObserver<T> versioned = new VersionedObserver<>(versionCounter, observer);

        wrappers.put(observer, versioned);
        super.observeForever(versioned);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // LiveData passes the registered wrapper, not the original, when a lifecycle owner is
        // destroyed; the map entry is dropped only if it still points to this wrapper.
        if (observer instanceof VersionedObserver) {
            Observer<?> original = ((VersionedObserver<?>) observer).observer;
            if (wrappers.get(original) == observer) {
                wrappers.remove(original);
            }
            super.removeObserver(observer);
            return;
        }
        Observer<T> wrapper = wrappers.get(observer);
        if (wrapper != null) {
            wrappers.remove(observer);
            super.removeObserver(wrapper);
        }
    }

    @Override
    @MainThread
    public void setValue(T t) {
        // Must come before super.setValue so the version has already moved when observers are
        // notified.
        versionCounter.incrementAndGet();
        super.setValue(t);
    }

}
