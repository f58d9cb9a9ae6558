/*
 * Static pass-through helpers that set and read a CompoundButton's button tint list, tint mode and
 * button drawable by calling the same-named CompoundButton methods directly, with no version
 * checks and no state of their own in use.
 */
package app.compat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

public final class CompoundButtonTintHelper {
    public static final String TAG = "CompoundButtonCompat";
    public static Field cachedField;
    public static boolean cachedFieldLoaded;

    private CompoundButtonTintHelper() {
    }

    /**
     * A null tintList is handed to the button unchanged.
     */
    public static void setButtonTintList(@NonNull CompoundButton butCompoundButton, @Nullable ColorStateList tintList) {
        butCompoundButton.setButtonTintList(tintList);
    }

    public static void setButtonTintMode(@NonNull CompoundButton butCompoundButton, @Nullable PorterDuff.Mode tintMode) {
        butCompoundButton.setButtonTintMode(tintMode);
    }

    /**
     * Each getter returns the button's own current value, which may be null as the annotation
     * marks.
     */
    @Nullable
    public static ColorStateList getButtonTintList(@NonNull CompoundButton butCompoundButton) {
        return butCompoundButton.getButtonTintList();
    }

    @Nullable
    public static PorterDuff.Mode getButtonTintMode(@NonNull CompoundButton butCompoundButton) {
        return butCompoundButton.getButtonTintMode();
    }

    @Nullable
    public static Drawable getButtonDrawable(@NonNull CompoundButton butCompoundButton) {
        return butCompoundButton.getButtonDrawable();
    }
}
