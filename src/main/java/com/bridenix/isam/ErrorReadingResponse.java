/*
 * Checked exception with no message or cause, built only through its empty constructor.
 */
package com.bridenix.isam;

class ErrorReadingResponse extends Exception {

    public ErrorReadingResponse() {

    }


}
