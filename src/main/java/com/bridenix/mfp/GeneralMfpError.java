/*
 * Checked exception that carries a numeric error code next to its message.
 */
package com.bridenix.mfp;

public class GeneralMfpError extends Exception {
    public final int code;

    public GeneralMfpError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
