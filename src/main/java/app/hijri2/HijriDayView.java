/*
 * Subclasses d_2 and overrides its d method to draw one day number as text at (x, y). It first
 * draws a circle above the text when f0 equals the day. It then sets the typeface and colour of O
 * from several checks before drawing.
 */
package app.hijri2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import net.alhazmy13.hijridatepicker.date.hijri.a_2;
import net.alhazmy13.hijridatepicker.date.hijri.d_2;

public class HijriDayView extends d_2 {
    public HijriDayView(Context context, AttributeSet attrs, a_2 calendar) {
        super(context, attrs, calendar);
    }

    @Override
    public void d(Canvas canvas, int year, int month, int day, int x, int y, int startX, int
            startY, int rowContent, int i) {
        if (f0 == day) {
            canvas.drawCircle(x, y - U0 / 3, Y0, Q);
        }

        if (m(year, month, day)) {
            O.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        } else {
            O.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        }


        // The colour tests run in this order, so when K.i is true for the day the colour is x0
        // even if f0 equals the day, and the bold setting of the next branch is not applied.
        if (K.i(year, month, day)) {
            O.setColor(x0);
        } else if (f0 == day) {
            O.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            O.setColor(t0);
        } else if (e0 && g0 == day) {
            O.setColor(v0);
        } else {
            O.setColor(m(year, month, day) ? w0 : s0);
        }

        // Draw day
        canvas.drawText(String.format("%d", day), x, y, O);
    }
}
