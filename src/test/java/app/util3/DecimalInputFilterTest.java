/*
 * Checks, under Robolectric, which keystrokes a DecimalInputFilter built with limits of 3 and 3
 * lets through. A null result means the typed text is kept, and an empty string means it is
 * dropped.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecimalInputFilterTest {

    /**
     * Simulates typing at the end of the existing text: the whole typed string is the source, and
     * the destination range is the empty span at existing.length(), so the filter sees a plain
     * append.
     */
    private static CharSequence type(DecimalInputFilter filter, String typed, String existing) {
        return filter.filter(typed, 0, typed.length(), new SpannedString(existing), existing.length(), existing.length());
    }

    @Test
    public void amountKeepsItsDigitLimits() {
        DecimalInputFilter filter = new DecimalInputFilter(3, 3);
        assertNull(type(filter, "4", "12"));
        assertNull(type(filter, "5", "12.3"));
        assertNull(type(filter, "5", "12.34"));
        assertEquals("", type(filter, "6", "12.345"));
        assertEquals("", type(filter, "4", "123"));
        assertNull(type(filter, ".", "123"));
    }
}
