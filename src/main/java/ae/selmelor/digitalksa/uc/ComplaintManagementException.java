/*
 * Checked exception carrying either an underlying cause or a plain message.
 */
package ae.selmelor.digitalksa.uc;

public class ComplaintManagementException extends Exception {
    public ComplaintManagementException(Exception e) {
        super(e);
    }

    public ComplaintManagementException(String message) {
        super(message);
    }
}
