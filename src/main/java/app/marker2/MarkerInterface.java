/*
 * Declares an empty interface with no members, usable as a type tag.
 */
package app.marker2;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * The nonnull default covers method parameters, but this interface declares none.
 */
@ParametersAreNonnullByDefault
public interface MarkerInterface {

}
