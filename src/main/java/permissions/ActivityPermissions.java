package permissions;

import androidx.core.app.ActivityCompat;

/**
 * The support library's activity helpers (runtime permission requests) under the name the screens
 * import; the static methods are ActivityCompat's.
 */
public class ActivityPermissions extends ActivityCompat {

    protected ActivityPermissions() {
    }
}
