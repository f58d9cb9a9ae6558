/*
 * Thrown by authenticate; AuthenticateLogin shows the error and retries the run.
 */
package lib.ibm.uc;

public class InvalidCredentials extends Exception {
}
