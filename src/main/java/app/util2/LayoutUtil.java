/*
 * Reports whether the context's current configuration lays views out left to right.
 */
package app.util2;

import android.content.Context;
import android.view.View;

public class LayoutUtil {
    public static boolean isLtr(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
    }
}
