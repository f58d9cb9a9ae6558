/*
 * Checked exception built from a message or a cause; AuthenticateLogin shows it and retries.
 */
package lib.ibm.uc;

public class AuthenticatorException extends Exception {

    public AuthenticatorException(String message) {
        super(message);
    }

    public AuthenticatorException(Throwable throwable) {
        super(throwable);
    }
}
