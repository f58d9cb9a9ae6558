/*
 * places children left to right and starts a new row when the next child would pass the right
 * edge. onMeasure measures each child, works out its position and stores it in the child's
 * FlowLayoutParams. onLayout only reads those x and y values back, so it relies on a measure pass
 * having run first. in right-to-left locales the whole view is mirrored and each child is mirrored
 * again, so rows run from the right while the content still reads normally.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        int layoutDir = context.getResources().getConfiguration().getLayoutDirection();
        rightToLeft = layoutDir == View.LAYOUT_DIRECTION_RTL;
        // turning the view 180 degrees about the y axis mirrors it horizontally.
        if(rightToLeft) setRotationY(180);
    }

    @Override
    public FlowLayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(FlowLayoutParams.WRAP_CONTENT, FlowLayoutParams.WRAP_CONTENT);
    }

    public boolean rightToLeft;

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // this turns the child back, so its own content is not shown reversed.
        if(rightToLeft) child.setRotationY(180);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
        // xml attributes are read into FrameLayout params, and only their width and height are
        // copied into FlowLayoutParams.
        return generateLayoutParams(new FrameLayout.LayoutParams(getContext(), attrs));
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // params of any other type fail this check, and the framework converts them through
        // generateLayoutParams, which supplies the x and y fields.
        return p instanceof FlowLayoutParams;
    }

    @Override
    public FlowLayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new FlowLayoutParams(lp.width, lp.height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            FlowLayoutParams params = (FlowLayoutParams) view.getLayoutParams();
            view.layout(params.x, params.y, params.x + view.getMeasuredWidth(), params.y + view.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the right limit is the given width minus the end padding. in UNSPECIFIED mode nothing
        // wraps and all children share one row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingEnd();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        boolean isWrapMode = widthMode != MeasureSpec.UNSPECIFIED;
        int paddingLeft =  getPaddingStart();
        int paddingTop =   getPaddingTop();
        int maxWidthUsed = 0;
        int currentRowHeight = 0;
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
            if(isWrapMode){
                // with maxWidth 300, start padding 10 and two children 150 wide, the first ends at
                // 160. the second would reach 310, so it moves down by the row height and starts
                // again at x 10.
                if (child.getMeasuredWidth() + paddingLeft >  maxWidth) {
                    paddingTop += currentRowHeight;
                    maxWidthUsed = Math.max(maxWidthUsed, paddingLeft);
                    paddingLeft =  getPaddingStart();
                    currentRowHeight = 0;
                }
            }
            // each row is as tall as its tallest child.
            currentRowHeight = Math.max(currentRowHeight, child.getMeasuredHeight());

            params.x = paddingLeft;
            params.y = paddingTop;
            paddingLeft += child.getMeasuredWidth();
        }
        // the last row never goes through the wrap branch, so its width is counted here.
        maxWidthUsed = Math.max(maxWidthUsed, paddingLeft);
        int width = maxWidthUsed + getPaddingEnd();
        int height = paddingTop + currentRowHeight +  getPaddingBottom();

        // resolveSize keeps each size within what the parent's measure spec allows.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public static class FlowLayoutParams extends FrameLayout.LayoutParams {

        public int x, y;

        public FlowLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
