package functions;

/**
 * Both arguments and the result may be null; apply may throw checked exceptions.
 */
public interface BiFunction<T1, T2, R> {
    @nullability.Nullable
    R apply(@nullability.Nullable T1 value1, @nullability.Nullable T2 value2) throws Exception;
}
