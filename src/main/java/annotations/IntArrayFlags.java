/*
 * Meta-annotation for other annotation types that exists only at compile time, carrying an int
 * array that defaults to empty and two booleans that default to false.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.SOURCE)
@Target(value = {ElementType.ANNOTATION_TYPE})
public @interface IntArrayFlags {
    int[] value() default {};

    boolean flag() default false;

    boolean open() default false;
}
