/*
 * Checked exception with no message or cause. AuthenticateLogin shows it, then retries.
 */
package lib.ibm.uc;

public class AccountLocked extends Exception{
}
