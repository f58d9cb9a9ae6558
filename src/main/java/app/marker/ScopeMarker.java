package app.marker;

import meta.DefaultNonNull;

/**
 * Carries the DefaultNonNull annotation. The interface itself declares no members.
 */
@DefaultNonNull
public
interface ScopeMarker {
}
