/*
 * Drawable constant state that holds two configuration masks; newDrawable hands this same state
 * object to zae.
 */
package ui.drawable;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.base.zae;

public final class DrawableState extends Drawable.ConstantState {

    public int changingConfigs;
    public int extraConfigs;

    public DrawableState(DrawableState state) {
        // A null source leaves both masks at zero; otherwise both values are copied into the new
        // state.
        if (state != null) {
            this.changingConfigs = state.changingConfigs;
            this.extraConfigs = state.extraConfigs;
        }
    }

    @Override
    public final int getChangingConfigurations() {
        return changingConfigs;
    }

    @Override
    public final Drawable newDrawable() {
        return new zae(this);
    }
}
