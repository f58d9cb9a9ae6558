/*
 * Carries no members. DaggerStep3Component builds the accounts graph from a new activity component
 * alone.
 */
package step3;

public class Step3Module {
}
