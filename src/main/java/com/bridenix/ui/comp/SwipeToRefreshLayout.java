/*
 * A pull-to-refresh container that moves the progress indicator's start and end positions down by
 * a dimension resource. It also records the system touch slop.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridenix.R;

import refresh.RefreshLayout;

public class SwipeToRefreshLayout extends RefreshLayout {

    public float initialMotionX;
    public int touchSlop;
    public float initialMotionY;

    public SwipeToRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        int offset = context.getResources().getDimensionPixelSize(R.dimen.swipeOffset);
        // The same offset is added to both ends; for example, a 48px offset moves the start and
        // the end each 48px lower.
        setProgressViewOffset(false, offset + getProgressViewStartOffset(), offset + getProgressViewEndOffset());
    }

    @Override
    public boolean canChildScrollUp() {
        // Always false, so no child is ever reported as able to scroll up.
        return false;
    }

}
