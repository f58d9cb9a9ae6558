package com.bridenix.mfp;

/**
 * A package-private checked exception whose only constructor takes no message or cause.
 */
class MalformedResponse extends Exception {
    public MalformedResponse() {
        super();
    }
}
