/*
 * Draws sixteen small decorative shapes at fixed fractions of the bounds, each swaying sideways:
 * circles, a cross, rings of dots, four-pointed stars and wavy lines. onBoundsChange rebuilds them
 * as Dot entries in dots. draw strokes each entry with the shared paint after a horizontal shift
 * taken from its random phase and the animated rotation. startAnimation drives rotation through a
 * reversing ValueAnimator, and setVisible pauses or resumes it. Sizes are given in dp and scaled
 * by density, while positions are in pixels.
 */
package com.bridenix.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.bridenix.R;

public class DotSpinnerDrawable extends Drawable {

    /**
     * Pixels per dp; every size argument of the path builders is multiplied by it.
     */
    public final float                 density;
    public final Resources             resources;
    public       Paint                 paint;
    public       float                 rotation;
    /**
     * Slots stay null until the first onBoundsChange, and draw skips null slots.
     */
    public       DotSpinnerDrawable.Dot[] dots = new DotSpinnerDrawable.Dot[16];
    private      ValueAnimator         animator;

    public DotSpinnerDrawable(Context context) {
        super();

        resources = context.getResources();
        density = resources.getDisplayMetrics().density;
        paint = new Paint();
        // Only an initial color; draw overwrites it with each Dot's color.
        paint.setColor(context.getResources().getColor(R.color.dotPrimary, null));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setAntiAlias(true);

    }

    /**
     * Stores the current angle and requests a redraw on each animation frame.
     */
    private void onRotationUpdate(ValueAnimator animation) {
        rotation = (float) animation.getAnimatedValue();
        invalidateSelf();
    }

    public void startAnimation() {
        // Sweeps from -π/2 to π/2 and back, so one full back-and-forth takes 4000 ms. Each call
        // replaces the previous animator.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(-1.5707963267948966F, 1.5707963267948966F);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> onRotationUpdate(animation));
        animator.setDuration(2000);
        animator.start();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (animator != null) {
            if (visible) {
                animator.resume();
            } else {
                animator.pause();
            }
        }
        return changed;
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

    @NonNull
    public final Path circlePath(float cx, float cy, float radius) {
        // The radius is in dp while cx and cy are already pixels; with density 2, 5.75 dp becomes
        // 11.5 px.
        radius *= density;

        final Path circlePath = new Path();
        circlePath.addCircle(cx, cy, radius, Path.Direction.CCW);
        return circlePath;
    }

    /**
     * Eight dots of radius 0.5 dp sit at 45° steps on a circle of the given dp radius; they are
     * laid out around the origin and then moved to (cx, cy) by offset.
     */
    public final Path dotRing(float cx, float cy, float radius) {
        radius *= density;

        Path circlePath = new Path();
        circlePath.addCircle((float) Math.cos(0.0) * radius, (float) Math.sin(0.0) * radius, 0.5f * density, Path.Direction.CCW);
        circlePath.addCircle((float) Math.cos(0.7853981633974483) * radius, (float) Math.sin(0.7853981633974483) * radius, 0.5f * density, Path.Direction.CCW);
        circlePath.addCircle((float) Math.cos(1.5707963267948966) * radius, (float) Math.sin(1.5707963267948966) * radius, 0.5f * density, Path.Direction.CCW);
        circlePath.addCircle((float) Math.cos(2.356194490192345) * radius, (float) Math.sin(2.356194490192345) * radius, 0.5f * density, Path.Direction.CCW);
        circlePath.addCircle((float) Math.cos(3.141592653589793) * radius, (float) Math.sin(3.141592653589793) * radius, 0.5f * density, Path.Direction.CCW);
        circlePath.addCircle((float) Math.cos(3.9269908169872414) * radius, (float) Math.sin(3.9269908169872414) * radius, 0.5f * density, Path.Direction.CCW);
        circlePath.addCircle((float) Math.cos(4.71238898038469) * radius, (float) Math.sin(4.71238898038469) * radius, 0.5f * density, Path.Direction.CCW);
        circlePath.addCircle((float) Math.cos(5.497787143782138) * radius, (float) Math.sin(5.497787143782138) * radius, 0.5f * density, Path.Direction.CCW);
        circlePath.offset(cx, cy);

        return circlePath;
    }

    /**
     * Four quarter arcs, each on a circle of radius r, meet at (r, 0), (2r, r), (r, 2r) and (0,
     * r), forming a four-pointed star centred at (cx + r, cy + r) rather than at (cx, cy).
     */
    public final Path arcPath(float cx, float cy, float radius) {
        radius *= density;

        Path arcPath = new Path();
        arcPath.addArc(-radius, -radius, radius, radius, 90, -90f);
        arcPath.addArc(radius, -radius, radius * 3f, radius, 180f, -90f);
        arcPath.addArc(radius, radius, radius * 3f, radius * 3f, -90f, -90f);
        arcPath.addArc(-radius, radius, radius, radius * 3f, 0f, -90f);
        arcPath.offset(cx, cy);

        return arcPath;
    }

    @NonNull
    public final Path crossPath(float cx, float cy) {
        final Path crossPath = new Path();
        crossPath.moveTo(4.3f * density, 0 * density);
        crossPath.lineTo(-4.3f * density, 0 * density);
        crossPath.moveTo(0 * density, 4.3f * density);
        crossPath.lineTo(0 * density, -4.3f * density);
        crossPath.offset(cx, cy);
        return crossPath;
    }

    /**
     * Five half-ellipse arcs, each 2r wide and 1.1r tall, alternate below and above y = cy from x
     * = cx - r to cx + 9r. The first and last are trimmed by 30°, giving a wavy line about ten
     * radii long. The arcs already include cx and cy, so no offset follows.
     */
    public final Path wavePath(float cx, float cy, float radius) {
        radius *= density;

        final float waveHeight = radius * 0.55f;

        final Path wavePath = new Path();
        wavePath.addArc(cx - radius, cy - waveHeight, cx + radius, cy + waveHeight, 150, -150);
        wavePath.addArc(cx + radius, cy - waveHeight, cx + 3 * radius, cy + waveHeight, -180, 180);
        wavePath.addArc(cx + 3 * radius, cy - waveHeight, cx + 5 * radius, cy + waveHeight, 180, -180);
        wavePath.addArc(cx + 5 * radius, cy - waveHeight, cx + 7 * radius, cy + waveHeight, -180, 180);
        wavePath.addArc(cx + 7 * radius, cy - waveHeight, cx + 9 * radius, cy + waveHeight, 180, -150);

        return wavePath;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int width = bounds.width();
        int height = bounds.height();

        // Each call makes new Dot objects, so every bounds change also draws new random phases.
        // Example with 200 × 400 px bounds and density 2: dots[0] is a circle centred at (140, 40)
        // with radius 11.5 px.
        dots[0] = new Dot(circlePath(0.7f * width, 0.1f * height, 5.75f), resources.getColor(R.color.dotPrimary, null));
        dots[1] = new Dot(circlePath(0.5f * width, 0.15f * height, 4.2f), resources.getColor(R.color.dotSecondary, null));
        dots[2] = new Dot(circlePath(0.9f * width, 0.5f * height, 4.2f), resources.getColor(R.color.dotSecondary, null));
        dots[3] = new Dot(circlePath(0.2f * width, 0.6f * height, 4.2f), resources.getColor(R.color.dotSecondary, null));
        dots[4] = new Dot(crossPath(0.19f * width, 0.16f * height), resources.getColor(R.color.dotPrimary, null));
        dots[5] = new Dot(dotRing(0.3f * width, 0.3f * height, 5.85f), resources.getColor(R.color.dotPrimary, null));
        dots[6] = new Dot(dotRing(0.8f * width, 0.2f * height, 5.85f), resources.getColor(R.color.dotPrimary, null));
        dots[7] = new Dot(dotRing(0.8f * width, 0.85f * height, 5.85f), resources.getColor(R.color.dotPrimary, null));
        dots[8] = new Dot(dotRing(0.15f * width, 0.92f * height, 5.85f), resources.getColor(R.color.dotSecondary, null));
        dots[9] = new Dot(arcPath(0.1f * width, 0.1f * height, 5.85f), resources.getColor(R.color.dotAccent, null));
        dots[10] = new Dot(arcPath(0.28f * width, 0.85f * height, 5.85f), resources.getColor(R.color.dotPrimary, null));
        dots[11] = new Dot(arcPath(0.88f * width, 0.95f * height, 5.85f), resources.getColor(R.color.dotPrimary, null));
        dots[12] = new Dot(arcPath(0.82f * width, 0.72f * height, 5.85f), resources.getColor(R.color.dotSecondary, null));
        dots[13] = new Dot(wavePath(0.1f * width, 0.35f * height, 3f), resources.getColor(R.color.dotSecondary, null));
        dots[14] = new Dot(wavePath(0.88f * width, 0.13f * height, 3f), resources.getColor(R.color.dotPrimary, null));
        dots[15] = new Dot(wavePath(0.55f * width, 0.87f * height, 3f), resources.getColor(R.color.dotSecondary, null));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        for (Dot dot : dots) {
            if (dot != null) {
                // The one paint is recoloured for each shape, so setColor has to come before that
                // shape's drawPath.
                paint.setColor(dot.color);
                // save and restore limit the translation to this shape, so shifts don't build up
                // across the loop. The shift is 3 dp × cos(angle + rotation): with angle 0 it is
                // +3 dp at rotation 0 and 0 at π/2, so a shape never moves more than 3 dp either
                // way.
                canvas.save();
                // each shape sways horizontally, phase-shifted by its own random angle
                canvas.translate((float) (3.0f * density * Math.cos(dot.angle + rotation)), 0);
                canvas.drawPath(dot.path, paint);
                canvas.restore();
            }
        }
    }

    /**
     * One shape with its color and a phase fixed at construction, uniform in [0, 2π).
     */
    public class Dot {
        public Path path;
        public int color;
        public float angle = (float) (Math.random() * Math.PI * 2);

        public Dot(Path path, int color) {
            this.path = path;
            this.color = color;
        }
    }
}
