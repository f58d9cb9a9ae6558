/*
 * Checked exception that only wraps the cause given when it is built.
 */
package lib.ibm.uc;

public class LoadCountriesException extends Exception {

    public LoadCountriesException(Throwable throwable) {
        super(throwable);
    }
}
