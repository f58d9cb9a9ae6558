/*
 * Checked exception that only wraps the cause given to its constructor.
 */
package lib.ibm.uc;

public class PaymentPlanFailureException extends Exception {

    public PaymentPlanFailureException(Throwable throwable) {
        super(throwable);
    }
}
