/*
 * Stores suppression on the Throwable itself through Throwable.addSuppressed, which makes its own
 * self and null checks.
 */
package util.io;

public final class NativeSuppressionStrategy extends SuppressionStrategy {
    @Override
    public final void addSuppressed(Throwable target, Throwable toSuppressed) {
        target.addSuppressed(toSuppressed);
    }
}
