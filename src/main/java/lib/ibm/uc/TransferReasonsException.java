/*
 * Checked exception that only wraps the cause given to its constructor.
 */
package lib.ibm.uc;

public class TransferReasonsException extends Exception {

    public TransferReasonsException(Throwable throwable) {
        super(throwable);
    }
}
