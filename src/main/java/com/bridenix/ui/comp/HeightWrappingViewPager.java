/*
 * Extends ViewPager so its height wraps the tallest child, mirrors itself for right-to-left
 * locales, lets paging be switched off, and can animate a page out. In RTL the constructor flips
 * the pager with a 180-degree Y rotation, and addView flips each child back, so the swipe
 * direction reverses while content still reads normally. The shared pagingEnabled flag gates both
 * onInterceptTouchEvent and onTouchEvent. onMeasure measures every child with unbounded height,
 * then runs the ViewPager measure again with the largest height as an exact spec.
 */
package com.bridenix.ui.comp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager custom which wraps its height
 * to the tallest children
 */
public class HeightWrappingViewPager extends ViewPager {

    /**
     * Called when an animated page change finishes; next is -1 when there was no neighbouring page
     * to slide in.
     */
    public interface PageAnimationListener {
        void onPageMoved(int current, int next);
    }

    /**
     * Read once from the context's configuration during construction, so a later change of
     * direction is not picked up.
     */
    public boolean isRtl;
    public boolean pagingEnabled;

    public HeightWrappingViewPager(@NonNull Context context) {
        this(context, null);
    }

    public HeightWrappingViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        isRtl = context.getResources().getConfiguration()
                .getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            // Flipping the whole pager reverses the swipe direction; the matching flip on each
            // child in addView cancels it for the content.
            setRotationY(180);
        }
        pagingEnabled = true;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (isRtl) {
            // Without this counter-rotation, every page would appear mirrored inside the flipped
            // pager.
            child.setRotationY(180);
        }
    }

    public void animatePageChange(int position) {
        animatePageChangeWithListener(position, null);
    }

    /**
     * Fades out the child at the given index and, when another child exists, slides a neighbour
     * over the faded page's slot. The neighbour is the next child, or the previous one when
     * position is the last index: with 3 children and position 2, adjacent becomes 1. The listener
     * fires once: from the fade end when there is a single child, otherwise from the slide end.
     */
    public void animatePageChangeWithListener(final int position,
                                               final PageAnimationListener listener) {
        final int childCount = getChildCount();
        if (childCount > 0) {
            View current = getChildAt(position);
            // Captured before animating, so the neighbour's translation target is the faded page's
            // original x offset.
            final int currentLeft = current.getLeft();
            current.animate()
                    .alpha(0.f)
                    .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .setListener(new AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // With more than one child the slide animation reports instead, so the
                            // listener is not called twice.
                            if (childCount == 1 && listener != null) {
                                listener.onPageMoved(position, -1);
                            }
                        }
                    })
                    .start();

            if (childCount > 1) {
                int adjacent = position + 1;
                if (adjacent > childCount - 1) {
                    adjacent = position - 1;
                }

                View adjacentView = getChildAt(adjacent);
                int adjacentLeft = adjacentView.getLeft();
                final int adjacentIndex = adjacent;
                // Translating by currentLeft - adjacentLeft moves the neighbour onto the faded
                // page's slot; lefts of 1080 and 0 give a 1080-pixel shift.
                adjacentView.animate()
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                        .translationX(currentLeft - adjacentLeft)
                        .setListener(new AnimationEndListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (listener != null) {
                                    listener.onPageMoved(position, adjacentIndex);
                                }
                            }
                        })
                        .start();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while paging is disabled leaves touches to the children and stops swipe
        // detection.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass lets ViewPager do its usual measure before the children are measured
        // again for their natural height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int max = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is measured with the pager's width spec and an UNSPECIFIED height, so
            // getMeasuredHeight gives its natural height.
            View child = getChildAt(i);

            // measure the view
            child.measure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0 /* any */, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight();
            if (height > max) {
                max = height;
            }
        }

        // With no children, or with every child measuring zero, the incoming spec is kept;
        // otherwise the tallest child, for example 640 px, becomes an EXACTLY spec of 640.
        heightMeasureSpec = max != 0
                ? MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY)
                : heightMeasureSpec;

        // The second pass applies the fixed height to the pager and its pages.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    /**
     * Takes effect from the next touch event, because only the two touch methods read the flag.
     */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

}
