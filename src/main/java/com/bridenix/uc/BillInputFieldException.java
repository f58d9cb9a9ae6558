/*
 * A checked exception that only wraps the cause given to its constructor.
 */
package com.bridenix.uc;

public class BillInputFieldException extends Exception {
    public BillInputFieldException(Throwable cause) {
        super(cause);
    }
}
