package functions;

/**
 * Either argument may be null, and test may throw checked exceptions.
 */
public interface BiPredicate<T1, T2> {
    boolean test(@nullability.Nullable T1 value1, @nullability.Nullable T2 value2) throws Exception;
}
