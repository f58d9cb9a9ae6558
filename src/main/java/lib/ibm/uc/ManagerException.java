package lib.ibm.uc;

/**
 * Only wraps a cause; UpdateApp and LoadLocations end with abortRun() on it.
 */
public class ManagerException extends Exception {

    public ManagerException(Throwable throwable) {
        super(throwable);
    }
}
