/*
 * Generic read and write access to a single value of type T.
 */
package app.util;

public interface ValueHolder<T> {

    T getValue();

    void setValue(T value);
}
