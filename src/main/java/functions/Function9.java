/*
 * Nine-argument function called through invoke, the widest in this set. Each of its nine arguments
 * and its result may be null, and it may throw any checked Exception, so every call site must
 * catch or declare it, just as with Function3 through Function8.
 */
package functions;

public interface Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
    @androidx.annotation.Nullable
    R invoke(@androidx.annotation.Nullable T1 value1, @androidx.annotation.Nullable T2 value2, @androidx.annotation.Nullable T3 value3, @androidx.annotation.Nullable T4 value4, @androidx.annotation.Nullable T5 value5, @androidx.annotation.Nullable T6 value6, @androidx.annotation.Nullable T7 value7, @androidx.annotation.Nullable T8 value8, @androidx.annotation.Nullable T9 value9) throws Exception;
}
