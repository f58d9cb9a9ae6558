/*
 * Checked exception carrying an integer error code set at construction, with no message.
 */
package lib.ibm.uc;

public class ValidationException extends Exception {

    public int errorCode;

    public ValidationException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
