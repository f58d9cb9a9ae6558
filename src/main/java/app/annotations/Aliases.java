/*
 * Runtime-retained, documented annotation holding a list of alias strings in value.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Aliases {
    String[] value();
}
