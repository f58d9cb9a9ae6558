/*
 * Checked exception whose only content is the wrapped cause.
 */
package lib.ibm.uc;

public class TransferFeesException extends Exception {

    public TransferFeesException(Throwable throwable) {
        super(throwable);
    }
}
