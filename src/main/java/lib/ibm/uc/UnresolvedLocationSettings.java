/*
 * Wraps an Exception cause. LoadLocations receives it from the provider calls and from
 * resolveLocationSettings.
 */
package lib.ibm.uc;

public class UnresolvedLocationSettings extends Exception {

    public UnresolvedLocationSettings(Exception throwable) {
        super(throwable);
    }
}
