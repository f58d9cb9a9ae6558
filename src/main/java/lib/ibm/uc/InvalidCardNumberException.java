/*
 * Also thrown by CardManager.addCard, and AddCard shows it and retries.
 */
package lib.ibm.uc;

public class InvalidCardNumberException extends Exception {
}
