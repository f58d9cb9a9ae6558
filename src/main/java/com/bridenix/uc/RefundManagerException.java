/*
 * A checked exception that wraps another exception as its cause and adds nothing else.
 */
package com.bridenix.uc;

public class RefundManagerException extends Exception {
    public RefundManagerException(Exception e) {
        super(e);
    }
}
