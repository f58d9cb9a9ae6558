/*
 * Base for the ways of attaching a suppressed exception to a target; EMPTY is a shared zero-length
 * array.
 */
package util.io;

public abstract class SuppressionStrategy {
    public static final Throwable[] EMPTY = new Throwable[0];

    public abstract void addSuppressed(Throwable target, Throwable toSuppress);
}
