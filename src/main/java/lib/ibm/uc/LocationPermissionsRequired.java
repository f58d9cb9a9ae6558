/*
 * Thrown by getLocation; LoadLocations asks the view for permission and retries.
 */
package lib.ibm.uc;

public class LocationPermissionsRequired extends Exception {
}
