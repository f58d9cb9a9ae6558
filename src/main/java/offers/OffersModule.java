/*
 * Carries no members, like the member-less OffersComponent whose builder holds it.
 */
package offers;

public class OffersModule {
}
