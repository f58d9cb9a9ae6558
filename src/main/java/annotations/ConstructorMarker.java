/*
 * Marks constructors; it is kept in class files but cannot be read through reflection at run time,
 * and it has no members.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.CONSTRUCTOR})
public @interface ConstructorMarker {
}
