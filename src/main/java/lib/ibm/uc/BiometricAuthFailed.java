/*
 * Checked exception that carries only the message given at construction.
 */
package lib.ibm.uc;

public class BiometricAuthFailed extends Exception {

    public BiometricAuthFailed(String message) {
        super(message);
    }
}
