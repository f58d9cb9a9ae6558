/*
 * Appends a class's canonical name and then a suffix to the given StringBuilder, and returns the
 * builder's whole text, including anything it already held.
 */
package app.component;

public final class ClassNameBuilder {

    public static String concatClassName(Class<?> component, StringBuilder stringBuilder, String msg) {
        stringBuilder.append(component.getCanonicalName());
        stringBuilder.append(msg);
        return stringBuilder.toString();
    }
}
