package theme;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * Wraps a context with the given theme, for dialogs and inflaters styled apart from their screen.
 */
public class ThemedContext extends ContextThemeWrapper {

    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
