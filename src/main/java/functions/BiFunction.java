/*
 * Two-argument function with nullable inputs and result that may throw any Exception.
 */
package functions;

public interface BiFunction<T1, T2, R> {
    @androidx.annotation.Nullable
    R apply(@androidx.annotation.Nullable T1 value1, @androidx.annotation.Nullable T2 value2) throws Exception;
}
