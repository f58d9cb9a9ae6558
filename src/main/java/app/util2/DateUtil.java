/*
 * Date arithmetic and display formatting, all done in the device's default time zone through
 * java.util.Calendar. Boundary helpers clear time fields to reach midnight (day, month, year
 * starts). End-of-day values are built by adding one fixed-length day minus a millisecond to that
 * midnight. Formatters mix English-locale patterns, used for digits, with default-locale patterns,
 * used for month and weekday names and the AM/PM marker. Ordinal formatting also reads the saved
 * app language through LanguageManager.
 */
package app.util2;

import android.content.Context;

import app.banking.LanguageManager;
import strings.StringFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtil {
    /**
     * Fixed millisecond spans; a day is always 86,400,000 ms and a year always 365 such days, with
     * no calendar or clock-change adjustment.
     */
    public static final long MILLIS_PER_SECOND = 1000;
    public static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
    public static final long MILLIS_PER_YEAR = 365 * MILLIS_PER_DAY;
    /**
     * English locale keeps year and day digits Western whatever the device language; these two
     * instances are shared by every formatter below.
     */
    public static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("dd", Locale.ENGLISH);


    /**
     * Month alone would match the same month of different years, so the year is compared as well.
     */
    public static boolean isSameMonth(Date date1, Date date2) {
        Calendar a = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        a.setTime(date1);
        b.setTime(date2);
        return a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
    }

    /**
     * Mutates and returns the passed Date rather than a copy; days is widened to long before
     * multiplying, so days = 2 adds 172,800,000 ms and large counts do not overflow int.
     */
    public static Date addDays(Date date, int days) {
        date.setTime(date.getTime() + MILLIS_PER_DAY * days);
        return date;
    }

    /**
     * Zeroes hour, minute, second and millisecond in the default time zone and returns a new Date;
     * the argument is left unchanged.
     */
    public static Date truncateToDay(Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static Date today() {
        return truncateToDay(new Date());
    }

    /**
     * Result is today's midnight plus one day minus 1 ms, i.e. 23:59:59.999 today.
     */
    public static Date endOfToday(int days) {
        Date result = today();
        result.setTime(result.getTime() + MILLIS_PER_DAY - 1);
        return result;
    }

    /**
     * Moves back one year, then forward one day, then takes that day's last millisecond; the 15th
     * of a month becomes 23:59:59.999 on the 16th of that month a year earlier, and 29 February
     * clamps to 28 February before the added day gives 1 March.
     */
    public static Date endOfDayYearBefore(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.YEAR, -1);
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return endOfDay(cal.getTime());
    }

    public static Date getStartOfDay(Date date) {
        return getStartOfDayPlus(date, 0);
    }

    /**
     * Offset is in milliseconds added after truncation, so passing MILLIS_PER_HOUR * 9 gives 09:00
     * on the date's day.
     */
    public static Date getStartOfDayPlus(Date date, long timeManipulation) {
        return new Date(truncateToDay(date).getTime() + timeManipulation);
    }

    /**
     * Same truncation as truncateToDay plus setting the day of month to 1.
     */
    public static Date startOfMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static Date startOfCurrentYear() {
        return startOfYear(new Date());
    }

    /**
     * Sets month to January and day to 1 as well, giving midnight on the first day of the date's
     * year.
     */
    public static Date startOfYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Last millisecond of the date's day, built from the fresh Date returned by getStartOfDay, so
     * the argument is not mutated.
     */
    public static Date endOfDay(Date date) {
        Date result = getStartOfDay(date);
        result.setTime(result.getTime() + MILLIS_PER_DAY - 1);
        return result;
    }

    /**
     * Day digits in English, abbreviated month with a comma in the device locale, then formatTime,
     * e.g. "05 Mar, 3:07 PM" on an English device.
     */
    public static String formatDateWithTime(Date date) {
        return DAY_FORMAT.format(date) + new SimpleDateFormat(" MMM,", Locale.getDefault()).format(date) + " " + formatTime(date);
    }

    public static String formatOrdinalDayMonth(Context context, Date date) {
        return formatOrdinalDay(context, date) + " " + new SimpleDateFormat("MMM", Locale.getDefault()).format(date);
    }

    /**
     * Produces the same text as formatDayMonthYear: two-digit day, abbreviated month, four-digit
     * year.
     */
    public static String formatDate(Date date) {
        return formatDay(date) + " " + new SimpleDateFormat("MMM", Locale.getDefault()).format(date) +
                " " + formatYear(date);
    }

    public static String formatDayMonth(Date date) {
        return formatDay(date) + " " + new SimpleDateFormat("MMM", Locale.getDefault()).format(date);
    }

    public static String formatDay(Date date) {
        return DAY_FORMAT.format(date);
    }

    public static String formatDayFullMonth(Date date) {
        return formatDay(date) + " " + new SimpleDateFormat("MMMM", Locale.getDefault()).format(date);
    }

    /**
     * Spaces surround each slash, e.g. "05 / 03 / 2024" style, with English digits.
     */
    public static String formatNumericDate(Date date) {
        return new SimpleDateFormat("dd / MM / yyyy", Locale.ENGLISH).format(date);
    }

    public static String formatDayMonthYear(Date date) {
        return formatDay(date) + " " + new SimpleDateFormat("MMM", Locale.getDefault()).format(date)
                + " " + YEAR_FORMAT.format(date);
    }

    public static String formatFullMonth(Date date) {
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(date);
    }

    public static String formatMonthDay(Date date) {
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(date)
                + " " + formatDay(date);
    }

    public static String formatMonthYear(Date date) {
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(date)
                + " " + YEAR_FORMAT.format(date);
    }

    /**
     * Abbreviated weekday, comma, abbreviated month with a literal period, then the two-digit day.
     */
    public static String formatWeekdayDay(Date date) {
        return new SimpleDateFormat("E, MMM.", Locale.getDefault()).format(date)
                + " " + formatDay(date);
    }

    public static String formatYear(Date date) {
        return YEAR_FORMAT.format(date);
    }

    /**
     * Picks the suffix from the day of month: Arabic gets only the zero-padded number; 11 to 13
     * get "th" on the unpadded number ("11th"); otherwise the last digit decides, so 1 gives "01"
     * with "st", 22 gives "22" with "nd", 3 gives "03" with "rd" and 7 gives "07" with "th".
     */
    public static String formatOrdinalDay(Context context, Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        final int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        final String number = String.format(Locale.US, "%02d", dayOfMonth);
        String language = LanguageManager.getSavedLanguage(context);
        if (language.equals("ar")) {
            return number;
        }
        // Checked before the last-digit switch so 11, 12 and 13 do not become "st", "nd" and "rd".
        if (dayOfMonth >= 11 && dayOfMonth <= 13) {
            return dayOfMonth + "th";
        }
        switch (dayOfMonth % 10) {
            case 1:
                return StringFormatter.concat(number, "st");
            case 2:
                return StringFormatter.concat(number, "nd");
            case 3:
                return StringFormatter.concat(number, "rd");
            default:
                return StringFormatter.concat(number, "th");
        }
    }

    public static String formatOrdinalFullDate(Context context, Date date) {
        return formatOrdinalDay(context, date)
                + " " + formatFullMonth(date)
                + " " + formatYear(date);
    }

    /**
     * Zero-based month as Calendar returns it, so January is 0 and December is 11.
     */
    public static int getMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MONTH);
    }

    /**
     * Difference from today's midnight, truncated toward zero by TimeUnit.convert: tomorrow at
     * 18:00 is 42 h ahead and gives 1, while yesterday at 18:00 is 6 h behind and gives 0.
     */
    public static int daysFromToday(Date date) {
        long diff = date.getTime() - today().getTime();
        return (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * Hour (1 to 12) and minutes use English digits; the AM/PM marker comes from the device
     * locale.
     */
    public static String formatTime(Date time) {
        return new SimpleDateFormat("h:mm", Locale.ENGLISH).format(time)
                + " " + new SimpleDateFormat("a", Locale.getDefault()).format(time);
    }

    public static boolean isCurrentYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        cal.setTime(today());
        return year == cal.get(Calendar.YEAR);
    }

    /**
     * Day of year plus year identifies a calendar day, so two times on the same date in different
     * years do not match.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar a = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        a.setTime(date1);
        b.setTime(date2);
        return a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
                && a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
    }
}
