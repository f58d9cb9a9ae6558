/*
 * Subclasses b_2 from the date picker package, passing both constructors straight to it and
 * overriding b so that it returns a HijriMonthView built from the same context and config.
 */
package app.hijri2;

import android.content.Context;
import android.util.AttributeSet;

import net.alhazmy13.hijridatepicker.date.hijri.a_2;
import net.alhazmy13.hijridatepicker.date.hijri.b_2;
import net.alhazmy13.hijridatepicker.date.hijri.c_2;

public class HijriCalendarView extends b_2 {
    public HijriCalendarView(Context context, a_2 config) {
        super(context, config);
    }

    public HijriCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public c_2 b(Context context, a_2 config) {
        return new HijriMonthView(context, config);
    }
}
