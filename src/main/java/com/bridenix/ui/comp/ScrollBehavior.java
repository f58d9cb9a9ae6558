/*
 * Lays the scrolling child out directly beneath the CoordinatorLayout's first child, stretching it
 * to the parent's full width and bottom edge. Whenever a dependency changes, it first clears the
 * child's margins and padding and sets its height to MATCH_PARENT, then lets the AppBarLayout
 * behavior respond.
 */
package com.bridenix.ui.comp;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ScrollBehavior extends AppBarLayout.ScrollingViewBehavior {
    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        CoordinatorLayout.LayoutParams margins = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        margins.height = ViewGroup.LayoutParams.MATCH_PARENT;
        margins.setMargins(0, 0, 0, 0);
        child.setLayoutParams(margins);
        child.setPadding(0, 0, 0, 0);
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        // The bottom edge of child 0 becomes this child's top; returning true tells
        // CoordinatorLayout that placement is done, so default layout is skipped.
        int parentTop = parent.getChildAt(0).getBottom();
        child.layout(0, parentTop, parent.getWidth(), parent.getHeight());
        return true;
    }
}
