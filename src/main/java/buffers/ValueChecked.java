/*
 * Declares an empty interface annotated with ParametersAreNonnullByDefault and CheckReturnValue.
 */
package buffers;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
@CheckReturnValue
public interface ValueChecked {}
