/*
 * Shows a bottom sheet that lists the current month and the eleven months before it, newest first,
 * and passes the "MMM yyyy" label of the tapped month to the callback on confirm. onViewAttached
 * builds the list with buildMonths and binds it to the adapter. It routes item taps to
 * onMonthClicked and the next button to onConfirmClicked. selectedIndex is the state those two
 * handlers share. rangeType and selectedMonth decide which months react to taps.
 */
package ae.selmelor.digitalksa.ui.cmsrequest;

import android.content.Context;
import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.BottomSheetListener;

import ae.selmelor.digitalksa.R;

import app.ui.list.MonthAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.model5.Toggle;

import app.util2.ItemClickBinder;

import app.config2.ViewUtils;

public class MonthPickerBottomSheet extends BaseBottomSheetFragment implements BottomSheetListener {
    public final CmsRequestViewModel.ValueCallback callback;
    /**
     * Index into the list built by buildMonths. A value of -1 means nothing is chosen yet, and
     * onConfirmClicked then only dismisses.
     */
    public int selectedIndex = -1;
    /**
     * A label in "MMM yyyy" form that buildMonths parses and compares against every generated
     * month.
     */
    public final String selectedMonth;
    public final String rangeType;
    public Button nextButton;
    public TextView titleText;
    public RecyclerView monthList;

    public MonthPickerBottomSheet(CmsRequestViewModel.ValueCallback cb, String monthType, String month) {
        this.callback = cb;
        this.rangeType = monthType;
        this.selectedMonth = month;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar_bottom_sheet;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public void initViews(View v) {
        this.nextButton = v.findViewById(R.id.btn_next);
        this.titleText = v.findViewById(R.id.txt_title);
        this.monthList = v.findViewById(R.id.rv_months);
    }

    @Override
    public BottomSheetListener getHost(Context context) {
        return this;
    }

    private void onConfirmClicked(List<Toggle> months, View view) {
        if (selectedIndex != -1) {
            // Reports the label text rather than the index, in the same format buildMonths
            // produced.
            this.callback.setValue(months.get(selectedIndex).getLabel());
        }

        this.dismiss();
    }

    private void onMonthClicked(List<Toggle> months, MonthAdapter adapter, RecyclerView recyclerView,
                                int pos, View view) {
        // Only items whose enabled flag is false respond to a tap. buildMonths sets that flag to
        // false for months on the allowed side of selectedMonth. The adapter receives the previous
        // selectedIndex before the field is replaced with pos.
        if (!months.get(pos).isEnabled()) {
            TextView textView = view.findViewById(R.id.tv_name);
            textView.setTextColor(activity.getColor(R.color.black));
            view.setBackgroundColor(activity.getResources().getColor(R.color.skyBlue));
            adapter.setSelectedPosition(selectedIndex);
            selectedIndex = pos;
        }
    }

    @Override
    public void onViewAttached(BaseBottomSheetFragment fragment) {
        titleText.setText(R.string.select_month);
        List<Toggle> months = buildMonths(this.rangeType);
        MonthAdapter adapter = new MonthAdapter(months);
        monthList.setAdapter(adapter);
        ItemClickBinder.getOrCreate(monthList).setItemClickListener((view, index, b) -> {
            onMonthClicked(months, adapter, view, index, b);
        });
        ViewUtils.setClickListener(nextButton, view -> onConfirmClicked(months, view));
    }

    @Override
    public void onDismissed(BaseBottomSheetFragment fragment) {

    }

    public List<Toggle> buildMonths(String type) {
        Date date = new Date();
        List<Toggle> months = new ArrayList<>();
        DateFormat formatter = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance(); // today
        try {
            // Formatting today and parsing it back drops the day and time, so the calendar starts
            // at the beginning of the current month. If parsing fails, the calendar keeps the
            // current moment.
            Date initDate = formatter.parse(formatter.format(date));
            calendar.setTime(initDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each pass formats the label first and then steps one month back, giving twelve labels
        // from newest to oldest.
        for (int i = 1; i <= 12; i++) {
            Toggle month = new Toggle();
            month.label = formatter.format(calendar.getTime());
            try {
                Date selDate = formatter.parse(this.selectedMonth);
                Date curDate = formatter.parse(month.label);
                // Example: if selectedMonth equals the label at index 2, "toDate" sets enabled to
                // false for indices 0 to 2 and true for 3 to 11. "fromDate" sets it to false for 2
                // to 11 and true for 0 and 1. Any other type sets it to true everywhere.
                if (type.equalsIgnoreCase("toDate")) {
                    if (selDate.compareTo(curDate) <= 0) {
                        month.enabled = false;
                    } else {
                        month.enabled = true;
                    }
                } else if (type.equalsIgnoreCase("fromDate")) {
                    if (selDate.compareTo(curDate) >= 0) {
                        month.enabled = false;
                    } else {
                        month.enabled = true;
                    }
                } else {
                    month.enabled = true;
                }

            } catch (ParseException e) {
                // When either string fails to parse, enabled stays as the new Toggle had it, and
                // the month is still added.
                e.printStackTrace();
            }
            months.add(month);
            calendar.add(Calendar.MONTH, -1);
        }
        return months;
    }

}
