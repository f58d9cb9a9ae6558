/*
 * Meta-annotation for other annotation types that is dropped after compilation, holding a string
 * array that defaults to empty and an open flag that defaults to false.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.SOURCE)
@Target(value = {ElementType.ANNOTATION_TYPE})
public @interface StringArrayFlags {
    String[] value() default {};

    boolean open() default false;
}
