/*
 * Converts dp and sp values to pixels using the current display metrics, reports a mirroring sign
 * for the layout direction, and names a density bucket.
 */
package app.util2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class DisplayUtils
{
	public static float dpToPx(Context context, float dp)
	{
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public static String getDensityBucket(Context context)
	{
		// Low, medium and high densities all report "hdpi". Only the exact xhigh and xxhigh values
		// get their own names, and any other value, including in-between densities such as 420,
		// reports "xxxhdpi".
		switch (context.getResources().getDisplayMetrics().densityDpi)
		{
			case DisplayMetrics.DENSITY_LOW:
				return "hdpi";
			case DisplayMetrics.DENSITY_MEDIUM:
				return "hdpi";
			case DisplayMetrics.DENSITY_HIGH:
				return "hdpi";
			case DisplayMetrics.DENSITY_XHIGH:
				return "xhdpi";
			case DisplayMetrics.DENSITY_XXHIGH:
				return "xxhdpi";
		}
		return "xxxhdpi";
	}

	public static int getLayoutDirectionSign(View view)
	{
		// The -1 sign for RTL lets callers mirror horizontal offsets by multiplying.
		return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -1 : 1;
	}

	public static float spToPx(Context context, float sp)
	{
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}
}
