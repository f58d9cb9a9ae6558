/*
 * An AlternateScenario subtype with no added state or constructor.
 */
package lib.ibm.uc;

public class NoProfileExist extends AlternateScenario {}
