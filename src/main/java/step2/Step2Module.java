/*
 * Carries no members. DaggerStep2Component builds the cards graph from a new activity component
 * alone.
 */
package step2;

public class Step2Module {
}
