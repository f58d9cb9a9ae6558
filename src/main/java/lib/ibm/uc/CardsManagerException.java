/*
 * Wraps a cause. AddCard hides progress, shows it and retries the run.
 */
package lib.ibm.uc;

public class CardsManagerException extends Exception {

    public CardsManagerException(Throwable throwable) {
        super(throwable);
    }
}
