/*
 * Creates the drag-to-open touch listener for a ListPopupWindow and a source view by forwarding to
 * the window's own method.
 */
package app.compat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ListPopupWindow;

public final class ListPopupWindowHelper {
    private ListPopupWindowHelper() {
    }

    @Deprecated
    public static View.OnTouchListener createDragToOpenListenerUnchecked(Object listPopupWindow, View src) {
        // Casts without checking, so an argument that is not a ListPopupWindow throws
        // ClassCastException.
        return ((ListPopupWindow) listPopupWindow).createDragToOpenListener(src);
    }

    @Nullable
    public static View.OnTouchListener createDragToOpenListener(@NonNull ListPopupWindow listPopupWindow,
            @NonNull View src) {
        return listPopupWindow.createDragToOpenListener(src);
    }
}
