/*
 * Draws a row of outlined circles, one for each step, plus a filled circle at the selected step
 * that slides over when the selection changes. width comes from onSizeChanged, and count comes
 * from the count XML attribute or setCount. setSelectedIndex drives animatedOffset, which onDraw
 * adds to the filled circle's centre.
 */
package com.bridenix.ui.comp;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bridenix.R;

import app.util2.LayoutUtil;

public class TutorialBreadCrumbs extends View {

    public int layoutSign = 1;
    /**
     * Paint
     */
    public Paint inactivePaint;
    public Paint activePaint;
    public int animatedOffset;
    private ValueAnimator selectionAnimator;

    public int count;
    public int width;
    public int selectedIndex;

    public TutorialBreadCrumbs(Context context) {
        this(context, null);
    }

    public TutorialBreadCrumbs(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TutorialBreadCrumbs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);


        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TutorialBreadCrumbs, 0, 0);

        try {
            // Defaults to one step, which draws nothing, since onDraw needs at least two.
            count = a.getInteger(R.styleable.TutorialBreadCrumbs_count, 1);
        } finally {
            a.recycle();
        }

        layoutSign = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR ? 1 : -1;
        inactivePaint = new Paint();
        inactivePaint.setColor(getResources().getColor(R.color.dark_grey, null));
        inactivePaint.setStyle(Paint.Style.STROKE);
        // A copy of the outline paint switched to fill, so both paints share colour and every
        // other setting.
        activePaint = new Paint(inactivePaint);
        activePaint.setColor(getResources().getColor(R.color.dark_grey, null));
        activePaint.setStyle(Paint.Style.FILL);
    }

    private void updateOffset(ValueAnimator animation) {
        animatedOffset = (Integer) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (count > 1) {
            // Slots split the width evenly: width 300 and count 5 give a diameter of 60, padding
            // 12 and radius 18, with centres at 30, 90 and so on. The circles sit half a diameter
            // from the top, whatever the view's height.
            int diameter = width / count;
            int padding = (int) (diameter * 0.2);

            for (int i = 0; i < count; i++) {
                canvas.drawCircle((diameter * i) + diameter / 2, diameter / 2, (diameter / 2) - padding, inactivePaint);
            }

            // Left-to-right counts slots from the left. Right-to-left counts from the right, so
            // index 0 with count 5 sits in slot 4, centred at 270.
            int selectedOffset = (diameter * (LayoutUtil.isLtr(getContext()) ? selectedIndex : count - 1 - selectedIndex)) + diameter / 2 + animatedOffset;
            canvas.drawCircle(selectedOffset, diameter / 2, (diameter / 2) - padding, activePaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSelectedIndex(int selectedIndex) {
        if (selectionAnimator != null) {
            selectionAnimator.cancel();
        }
        // The offset starts where the old slot lies relative to the new one, then eases to 0 over
        // 200 ms. With width 300, count 5, left-to-right, moving from 1 to 3 gives (1 - 3) * 300 /
        // 5 = -120. Drawing therefore starts at 210 - 120 = 90, which is slot 1's centre. Adding
        // the current animatedOffset stops a cancelled slide from jumping, and before sizing,
        // width 0 means there is no slide.
        ValueAnimator anim = ValueAnimator.ofInt((this.selectedIndex - selectedIndex) * width * layoutSign / count + animatedOffset, 0);
        selectionAnimator = anim;
        this.selectedIndex = selectedIndex;
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(200);
        anim.addUpdateListener(v -> updateOffset(v));
        anim.start();
    }
}
