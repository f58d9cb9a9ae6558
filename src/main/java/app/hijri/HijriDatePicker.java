/*
 * Subclass of b_2 whose override of b returns a HijriMonthView built from the given context and
 * a_2, so the month view in use is the one defined here. Both constructors pass their arguments
 * straight to the superclass.
 */
package app.hijri;

import android.content.Context;
import android.util.AttributeSet;

import net.alhazmy13.hijridatepicker.date.gregorian.a_2;
import net.alhazmy13.hijridatepicker.date.gregorian.b_2;
import net.alhazmy13.hijridatepicker.date.gregorian.c_2;

public class HijriDatePicker extends b_2 {
    public HijriDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public c_2 b(Context context, a_2 controller) {
        // A new view is created on every call; nothing is cached between calls.
        return new HijriMonthView(context, controller);
    }

    public HijriDatePicker(Context context, a_2 builder) {
        super(context, builder);
    }
}
