/*
 * Checked exception type with no fields and only the implicit constructor.
 */
package com.bridenix.isam;

public class RequestDiscarded extends Exception {
}
