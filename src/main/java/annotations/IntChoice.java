/*
 * Annotation with no target limit that is kept in class files; its one element, otherwise,
 * defaults to the constant VALUE_TWO (2), and the four constants are implicitly public, static and
 * final.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface IntChoice {
   public static final int VALUE_TWO = 2, VALUE_THREE = 3, VALUE_FOUR = 4, VALUE_FIVE = 5;
   int otherwise() default VALUE_TWO;
}
