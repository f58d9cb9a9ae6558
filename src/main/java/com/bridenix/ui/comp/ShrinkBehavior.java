/*
 * Sizes a FrameLayout to fill the CoordinatorLayout below its first child and re-sizes it when a
 * NavigationTabs or AppBarLayout dependency changes. Both callbacks set the height to the parent's
 * height minus child 0's height. They also set bottom padding to the height of the child at index
 * 4, so the content stays clear of that view.
 */
package com.bridenix.ui.comp;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ShrinkBehavior extends CoordinatorLayout.Behavior<FrameLayout> {
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayout child, View dependency) {
        return (dependency instanceof NavigationTabs || dependency instanceof AppBarLayout);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FrameLayout child, View dependency) {
        CoordinatorLayout.LayoutParams margins = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Example: in a 2000px parent whose child 0 is 150px tall, the height becomes 1850px.
        margins.height = parent.getHeight() - parent.getChildAt(0).getHeight();
        child.setLayoutParams(margins);
        // The parent must have at least five children; with fewer, getChildAt(4) returns null and
        // this line throws.
        child.setPadding(0, 0, 0, parent.getChildAt(4).getHeight());
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, FrameLayout child, int layoutDirection) {
        // This matches the height set above, so the placement agrees with the layout params.
        int parentTop = parent.getChildAt(0).getBottom();
        child.layout(parent.getLeft(), parentTop, parent.getRight(), parent.getBottom());
        CoordinatorLayout.LayoutParams margin = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        margin.height = parent.getHeight() - parent.getChildAt(0).getHeight();
        child.setLayoutParams(margin);
        child.setPadding(0, 0, 0, parent.getChildAt(4).getHeight());
        return true;
    }
}
