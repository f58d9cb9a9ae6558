/*
 * Checked exception that only wraps the cause given to its constructor.
 */
package lib.ibm.uc;

public class AccountsManagerException extends Exception {

    public AccountsManagerException(Throwable throwable) {
        super(throwable);
    }
}
