package colors;

import androidx.core.content.ContextCompat;

/**
 * The support library's context helpers (colours, drawables, permission checks) under the name the
 * screens import; the static methods are ContextCompat's.
 */
public class ColorUtils extends ContextCompat {

    protected ColorUtils() {
    }
}
