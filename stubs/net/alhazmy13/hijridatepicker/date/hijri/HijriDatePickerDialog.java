// Stand-in for the hijri date picker dialog of the HijriDatePicker library (net.alhazmy13, not
// served): a dialog fragment with day, month and year wheels over the Umm al-Qura calendar
// (ummalqura-calendar). Months are 0-based as in java.util.Calendar; setMinDate and setMaxDate set the earliest
// and latest date; OK hands the picked date to the listener.
package net.alhazmy13.hijridatepicker.date.hijri;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the date as three NumberPicker wheels for day, month and year inside an AlertDialog, with
 * month names taken from UmmalquraCalendar and the month number used when a name is missing.
 * setMinDate and setMaxDate take effect only if called before the dialog is created. Without them
 * the years run from 1356 to 1500. limit runs once at creation and again on every wheel change,
 * keeping the month and day within the picked month's length and the bounds. OK passes the three
 * wheel values straight to the listener.
 */
public class HijriDatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(HijriDatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private static final int FIRST_YEAR = 1356;
    private static final int LAST_YEAR = 1500;

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private UmmalquraCalendar minDate;
    private UmmalquraCalendar maxDate;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public static HijriDatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        HijriDatePickerDialog dialog = new HijriDatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    /** Earliest date that can be picked. */
    public void setMinDate(UmmalquraCalendar date) {
        minDate = date;
    }

    /** Latest date that can be picked. */
    public void setMaxDate(UmmalquraCalendar date) {
        maxDate = date;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.setGravity(Gravity.CENTER);
        dayPicker = new NumberPicker(requireContext());
        monthPicker = new NumberPicker(requireContext());
        yearPicker = new NumberPicker(requireContext());
        wheels.addView(dayPicker);
        wheels.addView(monthPicker);
        wheels.addView(yearPicker);

        String[] months = new String[12];
        UmmalquraCalendar names = new UmmalquraCalendar();
        for (int index = 0; index < 12; index++) {
            names.set(Calendar.DAY_OF_MONTH, 1);
            names.set(Calendar.MONTH, index);
            String name = names.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            months[index] = name != null ? name : String.valueOf(index + 1);
        }
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(months);
        yearPicker.setMinValue(minDate != null ? minDate.get(Calendar.YEAR) : FIRST_YEAR);
        yearPicker.setMaxValue(maxDate != null ? maxDate.get(Calendar.YEAR) : LAST_YEAR);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        NumberPicker.OnValueChangeListener update = (picker, oldValue, newValue) -> limit();
        yearPicker.setOnValueChangedListener(update);
        monthPicker.setOnValueChangedListener(update);
        dayPicker.setOnValueChangedListener(update);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(30);
        dayPicker.setValue(day);
        limit();

        return new AlertDialog.Builder(requireContext())
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onDateSet(this, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                    }
                })
                .create();
    }

    /** Keeps the month and day inside the month's length and the min/max dates. */
    private void limit() {
        int pickedYear = yearPicker.getValue();
        int firstMonth = minDate != null && pickedYear == minDate.get(Calendar.YEAR) ? minDate.get(Calendar.MONTH) : 0;
        int lastMonth = maxDate != null && pickedYear == maxDate.get(Calendar.YEAR) ? maxDate.get(Calendar.MONTH) : 11;
        monthPicker.setValue(Math.max(firstMonth, Math.min(lastMonth, monthPicker.getValue())));
        int pickedMonth = monthPicker.getValue();
        int firstDay = 1;
        int lastDay = UmmalquraCalendar.lengthOfMonth(pickedYear, pickedMonth);
        if (minDate != null && pickedYear == minDate.get(Calendar.YEAR) && pickedMonth == minDate.get(Calendar.MONTH)) {
            firstDay = minDate.get(Calendar.DAY_OF_MONTH);
        }
        if (maxDate != null && pickedYear == maxDate.get(Calendar.YEAR) && pickedMonth == maxDate.get(Calendar.MONTH)) {
            lastDay = Math.min(lastDay, maxDate.get(Calendar.DAY_OF_MONTH));
        }
        int value = Math.max(firstDay, Math.min(lastDay, dayPicker.getValue()));
        dayPicker.setMinValue(firstDay);
        dayPicker.setMaxValue(lastDay);
        dayPicker.setValue(value);
    }
}
