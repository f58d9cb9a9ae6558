package transition;

import androidx.core.app.ActivityOptionsCompat;

/**
 * The support library's activity options (shared-element scene transitions) under the name the
 * screens import; the static methods are ActivityOptionsCompat's.
 */
public class SceneTransitionOptions extends ActivityOptionsCompat {

    protected SceneTransitionOptions() {
    }
}
