/*
 * Two-argument boolean test with nullable inputs that may throw any Exception.
 */
package functions;

public interface BiPredicate<T1, T2> {
    boolean test(@androidx.annotation.Nullable T1 value1, @androidx.annotation.Nullable T2 value2) throws Exception;
}
