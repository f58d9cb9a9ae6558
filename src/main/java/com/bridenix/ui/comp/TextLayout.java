/*
 * A RelativeLayout that takes each added child as its TextView label and gives it a fixed id and a
 * transparent background, as well as its own. The constructor reads density and layout direction,
 * resolves theme fonts and sets relative padding; setText then writes through to the label.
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

public class TextLayout extends RelativeLayout {
    public final int direction;
    public TextView labelView;
    public Context context;
    public float density;

    public TextLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public TextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        // direction is 1 for left-to-right and -1 otherwise, which is what isLtr tests.
        direction = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR ? 1 : -1;

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextLayout, 0, 0);

        // The TypedArray is recycled in finally, so it is released even if font loading throws.
        try {
            TypedValue out = new TypedValue();
            Resources.Theme theme = context.getTheme();

            theme.resolveAttribute(R.attr.primaryFont, out, true);
            Typeface typeface = FontLoader.getFont(context, out.resourceId);
            typeface = Typeface.create(typeface, Typeface.NORMAL);

            theme.resolveAttribute(R.attr.secondaryFont, out, true);
        } finally {
            a.recycle();
        }

        // Padding in dp is converted by density, so at density 2 this gives 16 px at start and end
        // and 20 px at the top.
        setPaddingRelative((int) (8 * density), (int) (10 * density), (int) (8 * density), 0);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every child must be a TextView or the cast throws ClassCastException. With several
        // children, the last one added becomes labelView and all of them share the id R.id.label.
        super.addView(child, index, params);
        labelView = (TextView) child;
        child.setId(R.id.label);
        int transparent = ColorUtils.getColor(getContext(), android.R.color.transparent);
        child.setBackgroundColor(transparent);
        setBackgroundColor(transparent);

        LayoutParams topTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        topTextParams.addRule(RelativeLayout.BELOW, child.getId());
        topTextParams.addRule(RelativeLayout.ALIGN_PARENT_START);

        LayoutParams bottomTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bottomTextParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        bottomTextParams.addRule(RelativeLayout.ALIGN_TOP, child.getId());
        bottomTextParams.addRule(RelativeLayout.ALIGN_BOTTOM, child.getId());
        bottomTextParams.setMarginEnd((int) (4* density));

        // Re-applying the child's own params makes it request a fresh layout.
        labelView.setLayoutParams((LayoutParams) labelView.getLayoutParams());
    }

    public boolean isLtr() {
        return direction == 1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * Works only after a child has been added, since labelView stays null until then.
     */
    public void setText(String text) {
        labelView.setText(text);
    }

    public void reset() {

    }
}
