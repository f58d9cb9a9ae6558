/*
 * Meta-annotation for other annotation types that is present only in source, holding a long array
 * that defaults to empty plus two booleans, flag and open, that default to false.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.SOURCE)
@Target(value = {ElementType.ANNOTATION_TYPE})
public @interface LongArrayFlags {
    long[] value() default {};

    boolean flag() default false;

    boolean open() default false;
}
