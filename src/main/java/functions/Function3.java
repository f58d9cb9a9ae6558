/*
 * Three-argument function called through invoke; every input and the result may be null, and it
 * may throw.
 */
package functions;

public interface Function3<T1, T2, T3, R> {
    @androidx.annotation.Nullable
    R invoke(@androidx.annotation.Nullable T1 value1, @androidx.annotation.Nullable T2 value2, @androidx.annotation.Nullable T3 value3) throws Exception;
}
