package lib.ibm.uc;

/**
 * Only wraps a cause; AuthenticateLogin treats it as a finish through completeRun().
 */
public class StoreDataException extends Exception {

    public StoreDataException(Throwable throwable) {
        super(throwable);
    }
}
