/*
 * Function-style contract that turns one string into another string.
 */
package com.bridenix.mfp;

public interface StringTransform {
    public String transform(String s);
}
