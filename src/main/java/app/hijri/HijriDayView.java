/*
 * Overrides d of d_2 to draw one day number on the canvas at x, y. Inherited fields and the checks
 * m and K.i decide the circle, typeface and colour, and the paint O is reused for every day.
 */
package app.hijri;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import net.alhazmy13.hijridatepicker.date.gregorian.a_2;
import net.alhazmy13.hijridatepicker.date.gregorian.d_2;

public class HijriDayView extends d_2 {
    public HijriDayView(Context context, AttributeSet attributeSet, a_2 config) {
        super(context, attributeSet, config);
    }

    @Override
    public void d(Canvas canvas, int year, int month,
                  int day, int x, int y, int startX,
                  int stopX, int startY, int stopY) {
        // The circle is drawn before the text, so the number paints over it. Its centre sits U0/3
        // above y, and its radius is Y0.
        if (f0 == day) {
            canvas.drawCircle(x, y - (U0) / 3, Y0, Q);
        }

        // The typeface is set on every call because O keeps whatever the previous day left on it.
        if (m(year, month, day)) {
            O.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        } else {
            O.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        }

        // The first matching branch wins. If K.i is true, the colour is x0 even when day equals
        // f0, and that branch's bold typeface is then skipped.
        if (K.i(year, month, day)) {
            O.setColor(x0);
        } else if (f0 == day) {
            O.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            O.setColor(t0);
        } else if (e0 && g0 == day) {
            O.setColor(v0);
        } else if (m(year, month, day)) {
            O.setColor(w0);
        } else {
            O.setColor(s0);
        }
        // String.format without a locale uses the default locale, so the digits follow that
        // locale.
        canvas.drawText(String.format("%d", day), x, y, O);
    }
}
