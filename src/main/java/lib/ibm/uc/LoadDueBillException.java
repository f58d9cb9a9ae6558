/*
 * Checked exception whose only content is the cause it wraps.
 */
package lib.ibm.uc;

public class LoadDueBillException extends Exception {

    public LoadDueBillException(Throwable throwable) {
        super(throwable);
    }
}
