/*
 * Shared do-nothing drawable: a single static instance that draws nothing, reports itself
 * transparent and ignores alpha and color filters.
 */
package ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class EmptyDrawable extends Drawable {

    public static final EmptyDrawable instance = new EmptyDrawable();
    /**
     * Declared after instance, and its newDrawable returns that same instance, so copying through
     * the constant state yields the singleton again.
     */
    public static final EmptyConstantState state = new EmptyConstantState(null);

    private EmptyDrawable() {

    }

    public static EmptyDrawable getInstance() {
        return instance;
    }

    @Override
    public final ConstantState getConstantState() {
        return state;
    }

    @Override
    public final void draw(Canvas canvas) {

    }

    @Override
    public final int getOpacity() {
        // Transparent fits a drawable that paints no pixels.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public final void setAlpha(int alpha) {

    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {

    }
}
