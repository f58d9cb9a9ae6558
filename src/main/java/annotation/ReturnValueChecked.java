package annotation;

import com.google.errorprone.annotations.CheckReturnValue;

import qualifiers.DefaultNonNull;

/**
 * Declares no members; it exists only to carry these two annotations.
 */
@CheckReturnValue
@DefaultNonNull
public interface ReturnValueChecked {
}
