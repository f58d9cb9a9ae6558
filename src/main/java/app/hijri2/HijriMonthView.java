/*
 * Subclasses c_2 and overrides b(Context) so it returns a HijriDayView, built with no attributes
 * and the inherited L.
 */
package app.hijri2;

import android.content.Context;

import net.alhazmy13.hijridatepicker.date.hijri.a_2;
import net.alhazmy13.hijridatepicker.date.hijri.c_2;
import net.alhazmy13.hijridatepicker.date.hijri.d_2;

public class HijriMonthView extends c_2 {
    public HijriMonthView(Context context, a_2 config) {
        super(context, config);
    }

    @Override
    public d_2 b(Context context) {
        return new HijriDayView(context, null, L);
    }
}
