/*
 * Checked exception that only wraps the cause given to its constructor.
 */
package lib.ibm.uc;

public class BillManagerException extends Exception {

    public BillManagerException(Throwable throwable) {
        super(throwable);
    }
}
