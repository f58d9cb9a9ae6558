/*
 * Inflates a layout with a LayoutInflater taken from the first ViewGroup's context, while root and
 * attachToRoot are passed through unchanged; inflate only delegates to inflate2.
 */
package ui.cms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {

    public static View inflate2(ViewGroup viewGroup, int layoutResId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, root, attachToRoot);
    }

    public static View inflate(ViewGroup viewGroup, int layoutResId, ViewGroup root, boolean attachToRoot) {
        return inflate2(viewGroup, layoutResId, root, attachToRoot);
    }
}
