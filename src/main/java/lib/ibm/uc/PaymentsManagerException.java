/*
 * Checked exception whose only content is the cause passed in.
 */
package lib.ibm.uc;

public class PaymentsManagerException extends Exception {

    public PaymentsManagerException(Throwable throwable) {
        super(throwable);
    }
}
