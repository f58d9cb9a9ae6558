/*
 * Subclass of c_2 whose override of b creates a HijriDayView from the given context, with a null
 * attribute set and the inherited field L.
 */
package app.hijri;

import android.content.Context;

import net.alhazmy13.hijridatepicker.date.gregorian.a_2;
import net.alhazmy13.hijridatepicker.date.gregorian.c_2;
import net.alhazmy13.hijridatepicker.date.gregorian.d_2;

public class HijriMonthView extends c_2 {
    public HijriMonthView(Context context, a_2 controller) {
        super(context, controller);
    }

    @Override
    public d_2 b(Context context) {
        return new HijriDayView(context, null, L);
    }
}
