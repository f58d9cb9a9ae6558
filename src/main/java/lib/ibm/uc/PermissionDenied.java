/*
 * Thrown by requestLocationPermission; LoadLocations retries after the first denial and aborts
 * after later ones.
 */
package lib.ibm.uc;

public class PermissionDenied extends Exception {
}
