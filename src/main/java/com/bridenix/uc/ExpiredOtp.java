/*
 * A checked exception with no fields, message or cause of its own.
 */
package com.bridenix.uc;

public class ExpiredOtp extends Exception {
}
