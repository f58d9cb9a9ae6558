/*
 * Adds nothing to Territory, so an Area behaves exactly as a Territory.
 */
package lib.ibm.model;

public class Area extends Territory {
}
