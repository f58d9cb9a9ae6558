/*
 * Checked exception with no added state, message or cause.
 */
package lib.ibm.uc;

public class PaymentFailureException extends Exception {}
