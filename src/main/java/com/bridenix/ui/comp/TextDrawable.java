/*
 * Draws one fixed string at 12sp in the app's drawable text colour, anchored at the drawable's
 * origin.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bridenix.R;

import app.util2.DisplayUtils;

public class TextDrawable extends Drawable {

    public final String text;
    public final Paint paint;
    public final float textSize;

    public TextDrawable(Context context, String text) {
        this.text = text;

        this.paint = new Paint();
        paint.setColor(context.getColor(R.color.drawable_text));
        this.textSize = DisplayUtils.spToPx(context, 12);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        // In left-to-right layouts the text is right-aligned, so it ends at x = 0 and runs
        // leftward; right-to-left layouts mirror this with left alignment.
        boolean isRtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            paint.setTextAlign(Paint.Align.LEFT);
        }
        else {
            paint.setTextAlign(Paint.Align.RIGHT);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The baseline sits 0.45 text sizes below the origin, so a text size of 36 px puts it at
        // 16.2 px. Bounds are ignored, so placement depends on how the canvas is translated.
        canvas.drawText(text, 0, textSize*0.45f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
