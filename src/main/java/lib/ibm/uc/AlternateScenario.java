/*
 * Abstract checked exception base for flow branches such as SwitchUser, UserIdChanged and
 * NoProfileExist.
 */
package lib.ibm.uc;

public abstract class AlternateScenario extends Exception {}
