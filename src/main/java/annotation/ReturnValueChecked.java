/*
 * Empty marker interface that carries the CheckReturnValue and ParametersAreNonnullByDefault
 * annotations.
 */
package annotation;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
public interface ReturnValueChecked {
}
