/*
 * Declares a checked exception that adds no fields or behaviour to Exception.
 */
package com.bridenix.mfp;

public class MalformedRequest extends Exception {
}
