package functions;

/**
 * All three arguments and the result may be null; invoke may throw.
 */
public interface Function3<T1, T2, T3, R> {
    @nullability.Nullable
    R invoke(@nullability.Nullable T1 value1, @nullability.Nullable T2 value2, @nullability.Nullable T3 value3) throws Exception;
}
