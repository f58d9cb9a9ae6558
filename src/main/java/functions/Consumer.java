/*
 * Single-argument action with no result; its input may be null and it may throw Exception.
 */
package functions;

public interface Consumer<T> {
    void accept(@androidx.annotation.Nullable T value) throws Exception;
}
