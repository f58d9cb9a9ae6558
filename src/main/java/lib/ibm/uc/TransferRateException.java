/*
 * Checked exception that only wraps the cause passed when it is built.
 */
package lib.ibm.uc;

public class TransferRateException extends Exception {

    public TransferRateException(Throwable throwable) {
        super(throwable);
    }
}
