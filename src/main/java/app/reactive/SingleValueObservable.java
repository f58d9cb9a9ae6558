package app.reactive;

import androidx.annotation.Nullable;

import observable.Observable;

/**
 * Base Observable that holds a value given at creation and exposes it via {@link #getValue()}.
 * @param <K> the held value type
 * @param <T> the item type
 */
public abstract class SingleValueObservable<K,T> extends Observable<T> {

    /**
     * Fixed at construction and may be null; getValue returns it unchanged.
     */
    public final K value;

    public SingleValueObservable(@Nullable K value) {
        this.value = value;
    }

    @Nullable
    public K getValue() {
        return value;
    }
}
