/*
 * A LoadDataException that wraps an Exception cause, so LoadDataException catch blocks also catch
 * it.
 */
package lib.ibm.uc;

public class LoadRewardsException extends LoadDataException {

    public LoadRewardsException(Exception throwable) {
        super(throwable);
    }
}
