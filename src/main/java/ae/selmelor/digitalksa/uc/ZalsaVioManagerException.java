/*
 * Checked exception that only wraps another exception as its cause.
 */
package ae.selmelor.digitalksa.uc;

public class ZalsaVioManagerException extends Exception {
    public ZalsaVioManagerException(Exception e) {
        super(e);
    }
}
