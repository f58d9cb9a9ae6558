/*
 * Stateless view and color helpers: dp-to-pixel conversion, theme attribute lookups, a darker
 * shade of a color, a scale pulse animation and accessibility announcements.
 */
package app.haptics.util;

import androidx.annotation.AttrRes;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public class UiUtils {

    public static final int MAX_ALPHA = 255;
    public static final int MAX_RGB_VALUE = 255;
    public static final int MAX_COLOR_CHANNEL = 255;
    public static final int DEFAULT_ANIMATION_DURATION_MS = 544;

    public static int dpToPx(float dp, Resources res) {
        // The cast truncates, so 1.5 dp at density 1.5 gives 2.25, which becomes 2 px.
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    public static int getAccentColor(Context context) {
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so data holds the final color value rather than a
        // resource id.
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, typedValue, true);
        return typedValue.data;
    }

    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        // Brightness drops to 80% (for example V 0.5 becomes 0.4) with hue and saturation
        // unchanged; HSVToColor returns an opaque color, so the input's alpha is not kept.
        hsv[2] *= 0.8f;

        return Color.HSVToColor(hsv);
    }

    /**
     * Both axes scale from 1 up to maxScale at 27.5% of the run, down to minScale at 69%, and back
     * to 1 at the end. Over 544 ms, the peak falls near 150 ms and the low near 375 ms.
     */
    public static ObjectAnimator createPulseAnimator(View view, float maxScale, float minScale) {
        Keyframe kf0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kf1 = Keyframe.ofFloat(0.275f, maxScale);
        Keyframe kf2 = Keyframe.ofFloat(0.69f, minScale);
        Keyframe kf3 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe("scaleX", kf0, kf1, kf2, kf3);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe("scaleY", kf0, kf1, kf2, kf3);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        animator.setDuration(DEFAULT_ANIMATION_DURATION_MS);
        return animator;
    }

    public static boolean isSupported() {
        return true;
    }

    public static boolean isFeatureEnabled(Context context, boolean defaultValue) {
        // Reads the sdk_haptics_enabled theme attribute and falls back to defaultValue when the
        // theme does not set it.
        return getThemeBoolean(context, R.attr.sdk_haptics_enabled, defaultValue);
    }

    public static boolean getThemeBoolean(Context context, @AttrRes int attr, boolean defaultValue) {
        TypedArray typedArray = null;
        try {
            typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
            return typedArray.getBoolean(0, defaultValue);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    @SuppressLint("NewApi")
    public static void announceAccessibility(View view, CharSequence text) {
        // Null view or text is ignored rather than announced.
        if (view != null && text != null) {
            view.announceForAccessibility(text);
        }
    }
}
