/*
 * Built from a message or a cause. LoadLocations shows it, then aborts the run.
 */
package lib.ibm.uc;

public class LoadDataException extends Exception {

    public LoadDataException(String message) {
        super(message);
    }

    public LoadDataException(Throwable throwable) {
        super(throwable);
    }
}
