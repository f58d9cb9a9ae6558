/*
 * Checked exception that only wraps the cause passed to its constructor.
 */
package lib.ibm.uc;

public class ChangeBiometricFailure extends Exception {

    public ChangeBiometricFailure(Throwable cause) {
        super(cause);
    }
}
