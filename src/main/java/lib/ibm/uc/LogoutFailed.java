/*
 * Checked exception that holds only a message passed at construction.
 */
package lib.ibm.uc;

public class LogoutFailed extends Exception {

    public LogoutFailed(String message) {
        super(message);
    }
}
