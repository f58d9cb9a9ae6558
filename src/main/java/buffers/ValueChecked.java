package buffers;

import com.google.errorprone.annotations.CheckReturnValue;

import nullness.DefaultNonNull;

/**
 * Declares no members; only its annotations carry meaning.
 */
@DefaultNonNull
@CheckReturnValue
public interface ValueChecked {}
