/*
 * Formats metre distances as metres or kilometres and renders a drawable resource into a bitmap.
 * The formatter calls roundTo for the kilometre case.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DistanceUtil {
    public static String formatDistance(float distance) {
        return formatDistanceWithUnits(distance, "km", "m");
    }

    /**
     * Only values strictly above 1000 switch to kilometres with one decimal: 1534.6 becomes "1.5
     * km", while exactly 1000 stays "1000 m".
     */
    public static String formatDistanceWithUnits(float distance, String kmUnit, String mUnit) {
        return distance > 1000
                ? roundTo((distance / 1000), 1) + " " + kmUnit
                : Math.round(distance) + " " + mUnit;
    }

    /**
     * Bitmap is sized to the drawable's intrinsic width and height, and the bounds are set to the
     * same size before drawing so the whole drawable fills it.
     */
    public static Bitmap drawableToBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales by 10^precision, rounds half up, then divides back: 1.5346 with precision 1 becomes
     * 15.346, rounds to 15, and returns 1.5.
     */
    public static float roundTo(final float value, final int precision) {
        final int scale = (int) Math.pow(10, precision);
        return (float) Math.round(value * scale) / scale;
    }
}
