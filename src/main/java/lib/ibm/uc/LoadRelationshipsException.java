/*
 * Checked exception that only wraps the cause given to its constructor.
 */
package lib.ibm.uc;

public class LoadRelationshipsException extends Exception {

    public LoadRelationshipsException(Throwable throwable) {
        super(throwable);
    }
}
