/*
 * Gives each thread its own value, which starts as a boxed Long of 0 until it is set.
 */
package dynamite;

public final class LongThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return 0L;
    }
}
