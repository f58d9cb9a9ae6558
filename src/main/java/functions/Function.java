package functions;

/**
 * The argument and the result may be null; apply may throw checked exceptions.
 */
public interface Function<T, R> {
    @nullability.Nullable
    R apply(@nullability.Nullable T t) throws Exception;
}
