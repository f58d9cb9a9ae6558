/*
 * Maps a primitive int, without boxing, to a nullable result, and may throw Exception.
 */
package functions;

public interface IntFunction<T> {
    @androidx.annotation.Nullable
    T apply(int t) throws Exception;
}
