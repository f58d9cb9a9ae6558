/*
 * Clips drawing to the largest circle centred in the view while round is on, and uses the plain
 * image view drawing when it is off. setRound repaints only when the value actually changes, so
 * setting the same value again costs nothing.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that can show its picture cut to a circle (beneficiary photos) or as it is (own
 * account icons).
 */
public class RoundedImageView extends AppCompatImageView {

    public boolean round = true;
    /**
     * Reused on every draw and reset before each use, so onDraw allocates no new Path.
     */
    public final Path clip = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRound(boolean round) {
        if (this.round != round) {
            this.round = round;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!round) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        // The radius is half the shorter side: a 200 by 100 view gets centre (100, 50) and radius
        // 50, so the circle fits the height and the sides stay blank.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving and then restoring to this count keeps the circular clip from affecting anything
        // drawn on the canvas after this view.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
