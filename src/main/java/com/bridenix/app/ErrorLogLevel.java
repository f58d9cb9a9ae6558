/*
 * Names two levels for logging errors: a plain message or an exception.
 */
package com.bridenix.app;

public enum ErrorLogLevel {

    MESSAGE,
    EXCEPTION,


}
