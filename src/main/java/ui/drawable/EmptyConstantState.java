/*
 * Constant state for EmptyDrawable: newDrawable never creates a drawable, it only returns the
 * shared instance.
 */
package ui.drawable;

import android.graphics.drawable.Drawable;

public final class EmptyConstantState extends Drawable.ConstantState {

    private EmptyConstantState() {

    }

    // Gives other classes access to the private constructor.
    public EmptyConstantState(ConstantStateAccess access) {
        this();
    }

    @Override
    public final int getChangingConfigurations() {
        // Zero, because no configuration change can affect a drawable that has nothing to draw.
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return EmptyDrawable.getInstance();
    }
}
