/*
 * Generic single-method mapping from an input value to a result.
 */
package function;

public interface Function<I, O> {
    O apply(I instance);
}
