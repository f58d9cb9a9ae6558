/*
 * Keeps suppressed exceptions in a SuppressedExceptionCache instead of on the Throwable: after
 * rejecting self and null suppression, it appends to the cached list for the target, which is made
 * on first use.
 */
package util.io;

public final class CachingSuppressionStrategy extends SuppressionStrategy {
    public final SuppressedExceptionCache cache = new SuppressedExceptionCache();

    @Override
    public final void addSuppressed(Throwable target, Throwable toSuppressed) {
        // Checked first, so a call with both arguments null reports self suppression rather than a
        // null argument.
        if (toSuppressed == target) {
            throw new IllegalArgumentException("Self suppression is not allowed.", toSuppressed);
        } else if (toSuppressed == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        } else {
            this.cache.getSuppressed(target, true).add(toSuppressed);
        }
    }
}
