package functions;

/**
 * All seven arguments and the result may be null; invoke may throw.
 */
public interface Function7<T1, T2, T3, T4, T5, T6, T7, R> {
    @nullability.Nullable
    R invoke(@nullability.Nullable T1 value1, @nullability.Nullable T2 value2, @nullability.Nullable T3 value3, @nullability.Nullable T4 value4, @nullability.Nullable T5 value5, @nullability.Nullable T6 value6, @nullability.Nullable T7 value7) throws Exception;
}
