/*
 * Extends Throwable directly rather than Exception, and adds no message or cause.
 */
package lib.ibm.uc;

public class DataIncomplete extends Throwable {}
