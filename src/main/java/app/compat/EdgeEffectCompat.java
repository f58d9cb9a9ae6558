package app.compat;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Wraps one EdgeEffect created in the constructor. The static onPull works on any effect passed in
 * and never uses the wrapped one.
 */
public final class EdgeEffectCompat {

    public EdgeEffect edgeEffect;

    /**
     * Construct a new EdgeEffectCompat using the declared context for styling.
     *
     * @param context Context used to provide theming and resource information for the EdgeEffect
     * @deprecated Use {@link EdgeEffect#EdgeEffect(android.content.Context)} directly
     */
    @Deprecated
    public EdgeEffectCompat(Context context) {
        // The effect is created once here and never replaced, so every instance method acts on
        // this one object.
        this.edgeEffect = new EdgeEffect(context);
    }

    /**
     * Passes a pull with a known displacement on to the given edge effect.
     */
    public static void onPull(@NonNull EdgeEffect effect, float deltaDistance, float displacement) {
        // Needs no EdgeEffectCompat instance. The caller owns the effect and must invalidate its
        // view afterwards.
        effect.onPull(deltaDistance, displacement);
    }

    /**
     * Set the size of this edge effect in pixels.
     *
     * @param width Effect width in pixels
     * @param height Effect height in pixels
     * @deprecated Use {@link EdgeEffect#setSize(int, int)} directly
     */
    @Deprecated
    public void setSize(int width, int height) {

            edgeEffect.setSize(width, height);

    }

    /**
     * Return true if the edge effect is finished animating.
     *
     * <p>If this method returns false after a call to
     * {@link #releaseEdge} or {@link #absorb(int)} the host widget
     * should schedule another frame on the next animation cycle.</p>
     *
     * @return true if animation is finished, false if drawing should continue on the next frame.
     * @deprecated Use {@link EdgeEffect#isFinished()} directly
     */
    @Deprecated
    public boolean isFinished() {

            return edgeEffect.isFinished();

    }

    /**
     * Immediately finish the current animation.
     * After this call {@link #isFinished()} will report true.
     *
     * @deprecated Use {@link EdgeEffect#finish()} directly
     */
    @Deprecated
    public void finishEdge() {

            edgeEffect.finish();

    }

    /**
     * A view should call this when content is pulled away from an edge by the user.
     * This will update the state of the current visual effect and its associated animation.
     * The host view should always {@link android.view.View#invalidate()} after this
     * and draw the results accordingly.
     *
     * <p>Views using EdgeEffect should favor {@link #pullDistance(float, float)} when the displacement
     * of the pull point is known.</p>
     *
     * @param deltaDistance Change in distance since the last call. Values may be 0 (no change) to
     *                          1.f (full length of the view) or negative values to express change
     *                          back toward the edge reached to initiate the effect.
     * @return always true
     * @deprecated Use {@link EdgeEffect#onPull(float)} directly
     */
    @Deprecated
    public boolean pull(float deltaDistance) {
        // The fixed true carries no information about the effect's state. Use isFinished to decide
        // whether another frame is needed.
        edgeEffect.onPull(deltaDistance);
        return true;
    }

    /**
     * A view should call this when content is pulled away from an edge by the user.
     * This will update the state of the current visual effect and its associated animation.
     * The host view should always {@link android.view.View#invalidate()} after this
     * and draw the results accordingly.
     *
     * @param deltaDistance Change in distance since the last call. Values may be 0 (no change) to
     *                          1.f (full length of the view) or negative values to express change
     *                          back toward the edge reached to initiate the effect.
     * @param displacement The displacement of the pull point
     * @return always true
     * @deprecated Use {@link EdgeEffect#onPull(float, float)} directly
     */
    @Deprecated
    public boolean pullDistance(float deltaDistance, float displacement) {
        // Same constant result as pull: check isFinished, not this value, to decide whether to
        // keep drawing.
        edgeEffect.onPull(deltaDistance, displacement);
        return true;
    }

    /**
     * Call when the object is released after being pulled.
     * This will begin the "release" effect animation.
     *
     * @return if the {@link EdgeEffect} {@link #isFinished()} after the release.
     *
     * @deprecated Use {@link EdgeEffect#onRelease()} directly
     */
    @Deprecated
    public boolean releaseEdge() {
        edgeEffect.onRelease();
        // onRelease runs first, so the result reflects the state after the release animation has
        // started.
        return edgeEffect.isFinished();
    }

    /**
     * Call when the effect absorbs an impact at the given velocity.
     * Used when a fling reaches the scroll boundary.
     *
     * <p>When using a {@link android.widget.Scroller} or {@link android.widget.OverScroller},
     * the method <code>getCurrVelocity</code> will provide a reasonable approximation
     * to use here.</p>
     *
     * @param velocity Velocity at impact in pixels per second.
     *
     * @return always true
     * @deprecated Use {@link EdgeEffect#onAbsorb(int)} directly
     */
    @Deprecated
    public boolean absorb(int velocity) {

            // velocity is passed on unchanged in pixels per second, and the result is true
            // whatever the effect does.
            edgeEffect.onAbsorb(velocity);
            return true;

    }

    /**
     * Draw into the provided canvas. Assumes that the canvas has been rotated
     * accordingly and the size has been set. The effect will be drawn the full
     * width of X=0 to X=width, beginning from Y=0 and extending to some factor <
     * 1.f of height.
     *
     * @param canvas Canvas to draw into
     *
     * @return true if drawing should continue beyond this frame to continue the
     *         animation
     * @deprecated Use {@link EdgeEffect#draw(Canvas)} directly
     */
    @Deprecated
    public boolean drawEdge(Canvas canvas) {
        // Unlike pull and absorb, this returns the effect's own answer, so it can drive the
        // next-frame decision.
        return edgeEffect.draw(canvas);
    }
}
