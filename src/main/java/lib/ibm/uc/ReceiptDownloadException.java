/*
 * Checked exception that only wraps the cause given when it is built.
 */
package lib.ibm.uc;

public class ReceiptDownloadException extends Exception {

    public ReceiptDownloadException(Throwable throwable) {
        super(throwable);
    }
}
