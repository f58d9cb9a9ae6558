/*
 * A RelativeLayout built around a single title TextView: each child added through addView is taken
 * as the title, given a fixed id, a transparent background and multi-line text. The constructor
 * caches the display density and a layout-direction sign. Density scales the padding, and isRtl
 * reads the sign. setText depends on addView having run first, because titleView stays null until
 * a child is added.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridenix.R;

import colors.ColorUtils;

import fonts.FontLoader;

public class TextCmsLabelLayout extends RelativeLayout {
    public final int layoutDirectionSign;
    public float density;
    public TextView titleView;
    public Context context;


    public TextCmsLabelLayout(Context ctx) {
        this(ctx, null, 0);
    }

    public TextCmsLabelLayout(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public TextCmsLabelLayout(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        context = ctx;
        density = ctx.getResources().getDisplayMetrics().density;
        // 1 for left-to-right, -1 otherwise; isRtl checks for -1.
        layoutDirectionSign = ctx.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR ? 1 : -1;

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.textCmsLabelLayout, 0, 0);
        // The finally block releases the styled attributes even if the font lookup throws.
        try {
            TypedValue tv = new TypedValue();
            Typeface typeface;
            Resources.Theme theme = ctx.getTheme();
            theme.resolveAttribute(R.attr.fontFamily, tv, true);
            int fontId = tv.resourceId;
            typeface = FontLoader.getFont(ctx, fontId);
            typeface = Typeface.create(typeface, Typeface.NORMAL);
            theme.resolveAttribute(R.attr.textAppearance, tv, true);
        } finally {
            a.recycle();
        }
        // At density 2 this gives 16px start and end padding and 20px top padding; the int cast
        // drops fractional pixels.
        setPaddingRelative((int) (8 * density), (int) (10 * density), (int) (8 * density), 0);
    }

    public void onReset() {
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The cast throws ClassCastException for a child that isn't a TextView, and each later
        // child replaces the earlier reference.
        titleView = (TextView) child;
        titleView.setId(R.id.titleId);
        int transparent = ColorUtils.getColor(getContext(), android.R.color.transparent);
        titleView.setBackgroundColor(transparent);
        titleView.setSingleLine(false);
        setBackgroundColor(transparent);
        RelativeLayout.LayoutParams labelLeftCoords = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelLeftCoords.addRule(BELOW, child.getId());
        labelLeftCoords.addRule(ALIGN_PARENT_START);

        LayoutParams actionCoords = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        actionCoords.addRule(ALIGN_PARENT_END);

        actionCoords.addRule(ALIGN_TOP, child.getId());
        actionCoords.addRule(ALIGN_BOTTOM, child.getId());
        actionCoords.setMarginEnd((int) (density * 4));
        child.setLayoutParams((LayoutParams) child.getLayoutParams());

    }

    /**
     * This throws NullPointerException if no child has been added yet.
     */
    public void setText(String text) {
        titleView.setText(text);
    }

    public boolean isRtl() {
        return layoutDirectionSign == -1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
