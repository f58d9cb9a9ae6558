/*
 * Checked exception that only wraps the cause passed to its constructor.
 */
package lib.ibm.uc;

public class RetrieveCardHolderDetailsException extends Exception {

    public RetrieveCardHolderDetailsException(Throwable throwable) {
        super(throwable);
    }
}
