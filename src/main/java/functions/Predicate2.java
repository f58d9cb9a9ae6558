/*
 * One-argument boolean test on a nullable value that may throw any Exception.
 */
package functions;

public interface Predicate2<T> {
    boolean test(@androidx.annotation.Nullable T t) throws Exception;
}
