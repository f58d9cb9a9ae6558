/*
 * Single-argument function with a nullable input and result that may throw any Exception.
 */
package functions;

public interface Function<T, R> {
    @androidx.annotation.Nullable
    R apply(@androidx.annotation.Nullable T t) throws Exception;
}
