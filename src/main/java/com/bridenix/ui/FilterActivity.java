/*
 * Edits a transaction filter held in the view model's FilterParams. The filter covers two mutually
 * exclusive type checkboxes, a since/till date pair, an amount range and a set of categories.
 * Params come in through FILTER_PARAMS_EXTRA and the views are synced from them. Every user change
 * writes into the params and then calls updateApplyButton, which saves them through the injected
 * EventTracker and sets the button's label and enabled state. The view model's filter count acts
 * as a gate, since onApplyFilters does nothing while it is above zero.
 */
package com.bridenix.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import androidx.lifecycle.ViewModelProvider;

import app.core.AppState;
import app.config2.ViewUtils;

import com.bridenix.R;
import com.bridenix.model.FilterParams;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.FlowLayout;
import com.bridenix.ui.comp.RangeSeekBar;
import com.bridenix.ui.util.CategoriesUtil;

import colors.ColorUtils;

import fonts.FontLoader;

import app.tracking.EventTracker;

import java.security.InvalidParameterException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class FilterActivity<VM extends FilterViewModel> extends BaseActivity<VM> {

    public static final String ACCOUNT_ID_EXTRA = "account.id";

    /**
     * Result extra that is true when the closing params are not default and false otherwise.
     */
    public static final String ARE_FILTERS_APPLIED_EXTRA = "are_filters_applied";

    /**
     * Result extra holding countActiveFilters(), set only when filters are applied.
     */
    public static final String NUMBER_OF_FILTERS_APPLIED_EXTRA = "number_of_filters_applied";

    /**
     * Intent extra expected to hold a Serializable FilterParams, read in setupAnimations.
     */
    public static final String FILTER_PARAMS_EXTRA = "filter_params";

    @Inject
    public EventTracker filterRepository;

    public Button applyButton;

    public CheckBox optionOneCheckBox;

    public CheckBox optionTwoCheckBox;

    public View startDateField;

    public ActionableTextInputLayout startDateInput;

    public View endDateField;

    public ActionableTextInputLayout endDateInput;

    public RangeSeekBar priceRangeBar;

    /**
     * Shared by formatDate and the text comparisons in updateFilterViews, so both use the same
     * pattern.
     */
    public String datePattern = "dd/MM/yyyy";

    public FlowLayout categoriesLayout;

    /**
     * Keeps the two type checkboxes exclusive. If incomes are on, unchecking option two fires
     * onOptionTwoToggled(false), which clears incomes before expenses takes the new state.
     * Checking this box while incomes is set therefore runs updateApplyButton twice.
     */
    private void onOptionOneToggled(CompoundButton checkbox, boolean isChecked) {
        if (viewModel.getFilterParams().isIncomesSelected()) {
            optionTwoCheckBox.setChecked(false);
        }
        viewModel.getFilterParams().setExpensesSelected(isChecked);
        updateApplyButton();
    }

    private void onOptionTwoToggled(CompoundButton checkbox, boolean isChecked) {
        if (viewModel.getFilterParams().isExpensesSelected()) {
            optionOneCheckBox.setChecked(false);
        }
        viewModel.getFilterParams().setIncomesSelected(isChecked);
        updateApplyButton();
    }

    /**
     * Pins the since date to 00:00:00.000 so the whole chosen day is included. The calendar is
     * shared with the end listener, but getTime returns a new Date, so later edits to the calendar
     * don't alter the stored value.
     */
    private void onStartDateSet(Calendar calendar, DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startDateInput.setText(formatDate(calendar));
        viewModel.getFilterParams().setSinceDate(calendar.getTime());
        updateApplyButton();
    }

    /**
     * Pins the till date to 23:59:59.999, the last millisecond of the chosen day, so entries late
     * that day still fall inside the range.
     */
    private void onEndDateSet(Calendar calendar, DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        endDateInput.setText(formatDate(calendar));
        viewModel.getFilterParams().setTillDate(calendar.getTime());
        updateApplyButton();
    }

    /**
     * Values arrive as Objects and are parsed from their string form, so the seek bar must hand
     * over values whose toString is a valid double.
     */
    private void onPriceRangeChanged(RangeSeekBar r, Object min, Object max) {
        viewModel.getFilterParams().setMinAmount(Double.parseDouble(min.toString()));
        viewModel.getFilterParams().setMaxAmount(Double.parseDouble(max.toString()));
        updateApplyButton();
    }

    /**
     * The later setMaxDate overrides the first, so once a till date is set it becomes the upper
     * limit instead of now.
     */
    private void showStartDatePicker(DatePickerDialog.OnDateSetListener listener, Calendar calendar, View view) {
        DatePickerDialog dialog = new DatePickerDialog(this, listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        // Set the minDate to be a year before
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.YEAR, -1);
        dialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
        // Set the maxDate to be the end date
        if (viewModel.getFilterParams().getTillDate() != null)
            dialog.getDatePicker().setMaxDate(viewModel.getFilterParams().getTillDate().getTime());
        dialog.show();
    }

    /**
     * When a since date is set it replaces the one-year floor entirely, so an older since date
     * from the incoming params lowers the floor.
     */
    private void showEndDatePicker(DatePickerDialog.OnDateSetListener listener, Calendar calendar, View view) {
        DatePickerDialog dialog = new DatePickerDialog(this, listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        // Set the minDate to be a year before
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.YEAR, -1);
        dialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
        // Set the minDate to be the start date
        if (viewModel.getFilterParams().getSinceDate() != null)
            dialog.getDatePicker().setMinDate(viewModel.getFilterParams().getSinceDate().getTime());
        dialog.show();
    }

    private void onDoneClicked(View view) {
        onApplyFilters();
    }

    /**
     * Orders categories by name with String.compareTo, which is case-sensitive, so uppercase
     * letters sort before lowercase.
     */
    public static int compareCategories(CategoriesUtil.Category first, CategoriesUtil.Category second) {
        return first.getName().compareTo(second.getName());
    }

    /**
     * Adds or removes the category, then tints its icon Y when checked and m0 when not, matching
     * the initial tint set in populateCategories.
     */
    private void onCategoryToggled(CategoriesUtil.Category category, Drawable icon, CompoundButton checkbox, boolean isChecked) {
        if (isChecked) {
            viewModel.getFilterParams().addCategory(category);
        } else {
            viewModel.getFilterParams().removeCategory(category);
        }
        icon.setColorFilter(ColorUtils.getColor(this, isChecked ? R.color.Y : R.color.m0), PorterDuff.Mode.MULTIPLY);
        updateApplyButton();
    }

    @Override
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this).get(FilterViewModel.class);
    }

    /**
     * Rebuilds the category rows from scratch. removeAllViews comes first so repeated calls, such
     * as the one at the end of updateFilterViews, don't stack duplicate rows.
     */
    public void populateCategories() {
        List<CategoriesUtil.Category> allCategories = CategoriesUtil.getAllCategories();
        Collections.sort(allCategories, (first, second) -> compareCategories(first, second));

        categoriesLayout.removeAllViews();

        for (CategoriesUtil.Category category : allCategories) {
            // The row is inflated with no parent, so it gets no layout params from the layout. The
            // checkbox therefore gets explicit ones, with -2 being WRAP_CONTENT for both width and
            // height.
            View categoryView = LayoutInflater.from(this).inflate(R.layout.V2, null);
            CheckBox checkbox = categoryView.findViewById(R.id.I2);
            checkbox.setTypeface(FontLoader.getFont(this, R.font.h));
            FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(-2, -2);
            checkbox.setLayoutParams(params);
            checkbox.setText(category.getName());
            Drawable icon = new BitmapDrawable(getResources(), CategoriesUtil.getBitmap(category.getId()));
            // The checked state is restored before the listener is attached, so restoring it does
            // not trigger onCategoryToggled or a save.
            if (viewModel.getFilterParams() != null)
                checkbox.setChecked(isCategorySelected(category));
            checkbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                onCategoryToggled(category, icon, compoundButton, isChecked);
            });
            // Compound drawables are drawn at their bounds, so the icon is given a fixed 75 by 75
            // pixel box.
            icon.setBounds(0, 0, 75, 75);
            // Every row starts with the tint that matches its restored checkbox state.
            icon.setColorFilter(ColorUtils.getColor(this, checkbox.isChecked() ? R.color.Y : R.color.m0), PorterDuff.Mode.MULTIPLY);
            checkbox.setCompoundDrawablesRelative(icon, null, null, null);
            categoriesLayout.addView(categoryView);
        }

    }

    @Override
    public void initViews() {
        optionOneCheckBox = findViewById(R.id.K2);
        optionTwoCheckBox = findViewById(R.id.L2);
        startDateField = findViewById(R.id.Dj);
        startDateInput = findViewById(R.id.Ze);
        endDateField = findViewById(R.id.cj);
        endDateInput = findViewById(R.id.Ie);
        priceRangeBar = findViewById(R.id.Zb);
        categoriesLayout = findViewById(R.id.Ci);
        applyButton = findViewById(R.id.H1);
    }

    /**
     * Pushes FilterParams into the views, setting each one only when it differs. The checkbox
     * listeners are already attached, so a change here runs the toggle handlers and
     * updateApplyButton. Dates are compared as formatted text, and a null date clears its field.
     * The method does nothing when the params are null.
     */
    public void updateFilterViews() {
        if (viewModel.getFilterParams() == null) {
            return;
        }
        FilterParams filterParams = viewModel.getFilterParams();
        if (optionOneCheckBox.isChecked() != filterParams.isExpensesSelected()) {
            optionOneCheckBox.setChecked(filterParams.isExpensesSelected());
        }
        if (optionTwoCheckBox.isChecked() != filterParams.isIncomesSelected()) {
            optionTwoCheckBox.setChecked(filterParams.isIncomesSelected());
        }
        if (priceRangeBar.getSelectedMinValue().doubleValue() != filterParams.getMinAmount()) {
            priceRangeBar.setSelectedMinValue(filterParams.getMinAmount());
        }
        if (priceRangeBar.getSelectedMaxValue().doubleValue() != filterParams.getMaxAmount()) {
            priceRangeBar.setSelectedMaxValue(filterParams.getMaxAmount());
        }
        DateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);
        Calendar calendar = Calendar.getInstance();
        if (filterParams.getSinceDate() != null && !startDateInput.getText().equals(dateFormat.format(filterParams.getSinceDate()))) {
            calendar.setTime(filterParams.getSinceDate());
            startDateInput.setText(formatDate(calendar));
        } else if (filterParams.getSinceDate() == null) {
            startDateInput.setText("");
        }
        if (filterParams.getTillDate() != null && !endDateInput.getText().equals(dateFormat.format(filterParams.getTillDate()))) {
            calendar.setTime(filterParams.getTillDate());
            endDateInput.setText(formatDate(calendar));
        } else if (filterParams.getTillDate() == null) {
            endDateInput.setText("");
        }
        populateCategories();
    }

    @Override
    public void setupAnimations() {
        // With no extras the view model keeps the params it already has, and the line after the if
        // block needs non-null params either way.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            FilterParams filterParams = (FilterParams) bundle.getSerializable(FILTER_PARAMS_EXTRA);
            viewModel.setFilterParams(filterParams);
        }
        viewModel.getFilterParams().setDefaultMaxAmount(filterRepository.getDefaultMaxAmount());
        setBackIcon(R.drawable.X2);
        actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void injectDependencies() {
        // The injector takes FilterActivity<FilterViewModel>. Going through the raw type lets this
        // generic class pass itself, with an unchecked cast that is erased at run time.
        AppState.getComponent().injectFilter((FilterActivity<FilterViewModel>) (FilterActivity) this);
    }

    /**
     * Needs the views from initViews and the injected filterRepository. Listeners are attached
     * before populateCategories and updateFilterViews run, so syncing from the params fires the
     * handlers. A final updateApplyButton then sets the button state.
     */
    @Override
    public void setupContent() {
        optionOneCheckBox.setTypeface(FontLoader.getFont(this, R.font.h));
        optionOneCheckBox.setOnCheckedChangeListener((checkbox, isChecked) -> onOptionOneToggled(checkbox, isChecked));
        optionTwoCheckBox.setTypeface(FontLoader.getFont(this, R.font.h));
        optionTwoCheckBox.setOnCheckedChangeListener((checkbox, isChecked) -> onOptionTwoToggled(checkbox, isChecked));
        // One calendar is shared by both date listeners and both pickers, so each picker opens on
        // the last date chosen in either one, or on today before any pick.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener startDateListener = (datePicker, year,
                                                                month, day) -> onStartDateSet(calendar, datePicker, year, month, day);
        DatePickerDialog.OnDateSetListener endDateListener = (datePicker, year,
                                                              month, day) -> onEndDateSet(calendar, datePicker, year, month, day);
        priceRangeBar.setCurrency(filterRepository.getCurrency());
        priceRangeBar.setRange(0, filterRepository.getDefaultMaxAmount());
        // A max amount of 0 is treated as unset. For example, params arriving with max 0 and a
        // default of 5000 end up with max 5000.
        if (viewModel.getFilterParams().getMaxAmount() == 0)
            viewModel.getFilterParams().setMaxAmount(filterRepository.getDefaultMaxAmount());
        priceRangeBar.setOnRangeSeekBarChangeListener((r, min, max) -> onPriceRangeChanged(r, min, max));
        ViewUtils.setOnClick(startDateField, v -> {
            showStartDatePicker(startDateListener, calendar, v);
        });
        ViewUtils.setOnClick(endDateField, v -> {
            showEndDatePicker(endDateListener, calendar, v);
        });
        populateCategories();
        updateFilterViews();
        updateApplyButton();
        ViewUtils.setOnClick(applyButton, v -> {
            onApplyFilters();
        });
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.Q6);
    }

    /**
     * Recomputes the button after each change. The filter count is decremented first and
     * incremented back only when saveFilters throws InvalidParameterException, which also puts an
     * error on the end date field. Default params get the Q6 label. Otherwise the label shows the
     * applied-category count with the nd text for exactly one and the od text for any other
     * number, so 3 gives "3 " plus the od text. The button is enabled only when the count is 0 and
     * at least one category is applied.
     */
    public void updateApplyButton() {
        // Clear previous errors
        endDateInput.setError(null);
        boolean enableButton = false;
        viewModel.decrementFilterCount();

        try {
            filterRepository.saveFilters(viewModel.getFilterParams());
            if (viewModel.getFilterParams().isDefault()) {
                applyButton.setText(getString(R.string.Q6));
            } else {
                if (filterRepository.getAppliedCategories().size() == 1) {
                    applyButton.setText(filterRepository.getAppliedCategories().size() +
                            " " + getString(R.string.nd));
                } else {
                    applyButton.setText(filterRepository.getAppliedCategories().size() +
                            " " + getString(R.string.od));
                }
            }
        } catch (InvalidParameterException exception) {
            endDateInput.setError(getString(R.string.O5));
            viewModel.incrementFilterCount();
        }

        if (viewModel.getFilterCount() == 0 && filterRepository.getAppliedCategories().size() > 0)
            enableButton = true;

        applyButton.setEnabled(enableButton);
    }

    /**
     * Formats with Locale.US so the dd/MM/yyyy digits don't follow the device locale, with day and
     * month zero-padded to two digits.
     */
    public String formatDate(Calendar calendar) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Matches by id with equals, so a category counts as selected even when it is a different
     * object from the one stored in the params.
     */
    public boolean isCategorySelected(CategoriesUtil.Category category) {
        for (CategoriesUtil.Category selectedCategory : viewModel.getFilterParams().getCategories()) {
            if (category.getId().equals(selectedCategory.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.t0;
    }

    /**
     * Clears the saved filters and resets the view model, then resyncs the views and button from
     * the reset params.
     */
    @Override
    public void onActionAction() {
        filterRepository.clearSavedFilters();
        viewModel.resetFilters();
        updateFilterViews();
        updateApplyButton();
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    /**
     * Returns without finishing while the filter count is above zero, so rejected params can't be
     * applied. Default params also clear the saved filters. Only the applied case adds
     * NUMBER_OF_FILTERS_APPLIED_EXTRA, so callers should read it only when
     * ARE_FILTERS_APPLIED_EXTRA is true.
     */
    public void onApplyFilters() {
        if (viewModel.getFilterCount() > 0) {
            return;
        }
        if (!viewModel.getFilterParams().isDefault()) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(ARE_FILTERS_APPLIED_EXTRA, true);
            resultIntent.putExtra(NUMBER_OF_FILTERS_APPLIED_EXTRA, viewModel.getFilterParams().countActiveFilters());
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else {
            filterRepository.clearSavedFilters();
            Intent resultIntent = new Intent();
            resultIntent.putExtra(ARE_FILTERS_APPLIED_EXTRA, false);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

}
