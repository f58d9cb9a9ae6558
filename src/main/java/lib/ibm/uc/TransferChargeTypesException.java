/*
 * Checked exception that only wraps the cause given to its constructor.
 */
package lib.ibm.uc;

public class TransferChargeTypesException extends Exception {

    public TransferChargeTypesException(Throwable throwable) {
        super(throwable);
    }
}
