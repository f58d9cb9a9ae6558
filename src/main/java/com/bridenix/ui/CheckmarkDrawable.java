/*
 * Draws an animated checkmark. A looping ValueAnimator drives progress from 0 to 1 every 2000 ms,
 * and each draw call rebuilds one Path from that value. Each stage (lead-in line, small circle,
 * two check strokes, outer circle, closing line) grows and later recedes over its own slice of
 * progress, computed by interpolate. Stages are built around a local origin, and the finished path
 * is shifted by a point derived from the bounds stored in onBoundsChange.
 */
package com.bridenix.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CheckmarkDrawable extends Drawable {

    /**
     * Added to the height before halving, so it pushes the drawing origin down by half its value;
     * with 400 × 600 bounds the origin is (200, 395).
     */
    public static final int   CENTER_OFFSET = 190;
    /**
     * At 1 the canvas scale and the divisions by SCALE in draw leave coordinates unchanged.
     */
    public static final float SCALE         = 1f;

    public final Paint strokePaint;

    public final Paint fillPaint;

    /**
     * Width and height are 0 until onBoundsChange runs, and draw reads both.
     */
    public int width;

    public int height;

    public Path path;

    /**
     * Animation position in [0, 1], written by the animator listener and read by every stage in
     * draw.
     */
    public float progress;

    public ValueAnimator animator;

    public CheckmarkDrawable(Context context) {
        super();
        final float density = context.getResources().getDisplayMetrics().density;

        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint(strokePaint);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        path = new Path();
    }

    /**
     * Stores the new value and requests a redraw, so draw runs once per animation frame.
     */
    private void onProgressUpdate(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        invalidateSelf();
    }

    public void startAnimation() {
        animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // RESTART jumps back to 0 after each 2000 ms pass, so the whole sequence replays from its
        // first stage.
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(animation -> onProgressUpdate(animation));
        animator.setDuration(2000);
        animator.start();
    }

    public void stopAnimation() {
        animator.cancel();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        width = bounds.width();
        height = bounds.height();
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    // Linear ramp of the current progress starting at "full" over "interval", scaled by max and clamped to [max * min, max * target]
    public final float interpolate(float max, float full, float interval, float min, float target) {
        // Example: interpolate(1, 0.11, 0.04, 0, 1) at progress 0.13 gives 0.02 / 0.04 = 0.5;
        // before 0.11 it clamps to 0 and after 0.15 to 1.
        return Math.max(Math.min(max * (progress - full) / interval, max * target), max * min);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        canvas.scale(SCALE, SCALE);
        // The same path object is reused every frame, so it is emptied before the stages append to
        // it.
        path.reset();
        final int originX = (int) (0 + width / 2f / SCALE);
        final int originY = (int) (0 + (height + CENTER_OFFSET) / 2f / SCALE);

        boolean filled = false;

        // starting line
        if (progress >= 0 && progress < 0.06f) {
            // Both ends start left of the origin and slide to 0: at progress 0 the start is at
            // -width/2 and the end at -0.8 × width, so the segment shrinks into the origin by
            // 0.06.
            float lineStart = interpolate(width, 0.04f, 0.08f, -width, 0);
            float lineEnd = interpolate(width, 0.06f, 0.075f, -width, 0);
            path.moveTo(lineEnd, 5f);
            path.lineTo(lineStart, 5f);
        }

        // circle around the check
        if (progress > 0.04f) {
            float arc = interpolate(1f, 0.04f, 0.07f, 0f, 1f);
            float    circleEnd   = interpolate(1f, 0.723f, 0.046f, 0f, 1f);
            // The sweep grows to 66° from 140° over progress 0.04 to 0.11, and its tail advances
            // from 0.723 to 0.769. Once the tail moves, forceMoveTo starts the arc as a new
            // contour instead of joining it to the previous point.
            path.arcTo(-20f, -200f, 210f + 20, 50, 140f + circleEnd * 66f, (arc - circleEnd) * 66f, circleEnd > 0);
        }

        // first check line
        if (progress > 0.11f) {
            float lineStart = interpolate(1f, 0.11f, 0.04f, 0f, 1f);
            float lineEnd   = interpolate(1f, 0.754f, 0.031f, 0f, 1f);
            // Until the tail starts moving, lineTo continues from wherever the previous stage left
            // the pen.
            if (lineEnd > 0) {
                path.moveTo(-10 - lineEnd * 45f, -130f);
            }
            path.lineTo(-10 - lineStart * 45f, -130f);
        }

        // second check line
        if (progress > 0.15f) {
            float lineStart = interpolate(1f, 0.15f, 0.05f, 0f, 1f);
            float lineEnd   = interpolate(1f, 0.769f, 0.031f, 0f, 1f);
            if (lineEnd > 0) {
                path.moveTo(-55f + lineEnd * 108f, -130f - lineEnd * 60f);
            }
            path.lineTo(-55f + lineStart * 108f, -130f - lineStart * 60f);
        }

        // outer circle
        if (progress > 0.2f) {
            float arc = interpolate(1f, 0.2f, 0.05f, 0f, 1f);
            float    circleEnd   = interpolate(1f, 0.800f, 0.031f, 0f, 1f);
            // The negative sweep runs this 40° arc opposite to the small circle; it grows over 0.2
            // to 0.25 and shrinks from 0.8 to 0.831.
            path.arcTo(5f, -330f, 730f - 10f, 230, 209f - circleEnd * 40f, (arc - circleEnd) * -40f, circleEnd > 0);

            // fill
            if (progress >= 0.25f && progress <= 0.75f) {
                filled = true;
                // Joins the current contour back to its start so the fill has a closed outline.
                path.close();
                // Alpha rises from 0 at progress 0.25 to 255 at 0.5 and stays there until 0.75; at
                // 0.3 it is 255 × 0.05 / 0.25 = 51.
                final int alpha = Math.min((int) (255f * (progress - 0.25f) / 0.25f), 255);
                fillPaint.setAlpha(alpha);
            }
        }

        // end line stroke
        if (progress > 0.754f) {
            // The start reaches width at 0.938; the end starts at 0.831 and at progress 1 sits at
            // 0.169 / 0.276 ≈ 0.61 × width.
            float lineStart = interpolate(width, 0.754f, 0.184f, 0f, width);
            float lineEnd   = interpolate(width, 0.831f, 0.276f, 0, width);
            if (progress > 0.831f) {
                path.moveTo(lineEnd, 5f);
            }
            path.lineTo(lineStart, 5f);
        }

        // One offset places every stage, since all were built relative to the origin.
        path.offset(originX, originY);

        // Fill goes first so the white stroke lies on top of it.
        if (filled) {
            canvas.drawPath(path, fillPaint);
        }

        canvas.drawPath(path, strokePaint);
        canvas.restore();
    }
}
