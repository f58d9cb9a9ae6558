/*
 * Joins three strings in order; Java string concatenation renders a null argument as "null".
 */
package app.model4;

public final class StringConcatUtils {

    public static String concat3(String a, String b, String c) {

        return a + b + c;
    }

}
