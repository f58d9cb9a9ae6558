/*
 * Checked exception that is built either empty or around a given cause.
 */
package lib.ibm.uc;

public class InvalidIbanException extends Exception {

    public InvalidIbanException() {
        super();
    }

    public InvalidIbanException(Throwable throwable) {
        super(throwable);
    }
}
