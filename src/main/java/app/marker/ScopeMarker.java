/*
 * Empty marker interface whose annotation makes its method parameters non-null by default.
 */
package app.marker;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public
interface ScopeMarker {
}
