/*
 * Checked exception built from either a cause or a message string.
 */
package lib.ibm.uc;

public class RegistrarException extends Exception {

    public RegistrarException(Throwable throwable) {
        super(throwable);
    }

    public RegistrarException(String message) {
        super(message);
    }
}
