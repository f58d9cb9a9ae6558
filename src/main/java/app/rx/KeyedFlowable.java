package app.rx;

import androidx.annotation.Nullable;

import reactive.Flowable;

/**
 * A {@code Flowable} that carries a key.
 *
 * @param <K> the key type
 * @param <T> the element type
 */
public abstract class KeyedFlowable<K, T> extends Flowable<T> {
    /**
     * The key may be null. It is set once in the constructor and exposed both directly and through
     * getValue.
     */
    public final K value;

    /**
     * Constructs a {@code Flowable} instance with the supplied key.
     * @param value the key
     */
    public KeyedFlowable(@Nullable K value) {
        this.value = value;
    }

    /**
     * The key of this {@code Flowable}.
     * @return the key
     */
    @Nullable
    public K getValue() {
        return value;
    }
}
