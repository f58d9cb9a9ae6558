/*
 * Static helpers that walk object arrays of any depth and throw NullPointerException on the first
 * null element found. They carry annotations telling the nullness checker the argument is non-null
 * afterwards. The fixed-depth methods all delegate to requireNonNullElements, which recurses
 * through checkElementsNonNull into nested object arrays and stops at primitive arrays, whose
 * elements cannot be null.
 */
package app.arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public final class ArrayUtils {

    /**
     * Throwing here makes even reflective construction fail.
     */
    private ArrayUtils() {
        throw new AssertionError("shouldn't be instantiated");
    }

    @EnsuresNonNull("#1")
    public static <T> T[] requireNonNullArray(T[] args) {
        return requireNonNullElements(args);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][] requireNonNullArray2D(T[][] args) {
        return requireNonNullElements(args);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][] requireNonNullArray3D(T[][][] args) {
        return requireNonNullElements(args);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][][] requireNonNullArray4D(T[][][][] args) {
        return requireNonNullElements(args);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][][][] requireNonNullArray5D(T[][][][][] args) {
        return requireNonNullElements(args);
    }

    // A null element fails with NullPointerException; nested object arrays are checked recursively.
    public static <T> T[] requireNonNullElements(T[] arr) {
        for (int i = 0; i < arr.length; i++) {
            checkElementsNonNull(arr[i]);
        }
        return arr;
    }

    public static void checkElementsNonNull(Object elem) {
        // The null element itself throws on getClass(). getComponentType returns null for
        // non-array objects, so scalars end the recursion at this point.
        Class<?> componentType = elem.getClass().getComponentType();
        if (componentType != null && !componentType.isPrimitive()) {
            requireNonNullElements((Object[]) elem);
        }
    }

    /**
     * Tells the nullness checker that the value is non-null and returns it unchanged.
     */
    @EnsuresNonNull("#1")
    public static <T> T requireNonNull(T var) {
        return var;
    }

}
