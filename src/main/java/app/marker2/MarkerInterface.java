package app.marker2;

import annotations.DefaultNonNull;

/**
 * Declares no members, so implementing it requires no methods.
 */
@DefaultNonNull
public interface MarkerInterface {

}
