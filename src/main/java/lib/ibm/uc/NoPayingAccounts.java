/*
 * Checked exception that carries only the message given to its constructor.
 */
package lib.ibm.uc;

public class NoPayingAccounts extends Exception {

    public NoPayingAccounts(String message) {
        super(message);
    }
}
