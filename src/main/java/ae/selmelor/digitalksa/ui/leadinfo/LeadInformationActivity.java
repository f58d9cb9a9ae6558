/*
 * A lead-capture form whose layout and state are driven entirely by a shared
 * ProductApplicationViewModel. Data flows in two directions: LiveData observers registered in
 * setupListeners push field visibility, prefilled values, per-field errors, dropdown options and
 * the submit-enabled flag into the views. Listeners registered in setupContent send each edit,
 * selection or picked date back to a view-model method and clear that field's local error. Both
 * setup methods dereference the fields assigned in initViews, so initViews must run before them.
 * Submit and back presses go to the view model rather than finishing the screen here.
 */
package ae.selmelor.digitalksa.ui.leadinfo;

import ae.selmelor.digitalksa.R;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.lifecycle.ViewModelProvider;

import adapter.ItemArrayAdapter;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.AmountInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.MobileNumberInputLayout;
import com.bridenix.ui.comp.NoOpItemSelectedListener;
import com.bridenix.ui.comp.TextWatcherAdapter;

import app.loanform.InputFocusBinder;
import app.loanform.ProductApplicationViewModel;

import app.config2.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class LeadInformationActivity extends BaseActivity<ProductApplicationViewModel> {

    /**
     * Static and shared by the picker callback and setBirthDate; Locale.US keeps the digits ASCII
     * on any device locale, e.g. 5 March 1990 becomes "05/03/1990". SimpleDateFormat is not
     * thread-safe, and here it is only used from UI callbacks.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    public ActionableTextInputLayout firstNameLayout;
    public ActionableTextInputLayout lastNameLayout;
    public MobileNumberInputLayout mobileNumberLayout;
    public DropDownLayout cityDropDown;
    public ActionableTextInputLayout companyNameLayout;
    /**
     * The birth date uses three views: the container is shown or hidden by the required flag,
     * birthDateView is the tap target that opens the picker, and birthDateLayout displays the
     * formatted text and any error.
     */
    public View birthDateContainer;
    public View birthDateView;
    public ActionableTextInputLayout birthDateLayout;
    public DropDownLayout genderDropDown;
    public DropDownLayout nationalityDropDown;
    public AmountInputLayout monthlyIncomeLayout;
    public AmountInputLayout amountLayout;
    public DropDownLayout tenureDropDown;
    public Button submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_information;
    }

    @Override
    public void initViews() {
        firstNameLayout = findViewById(R.id.cnt_first_name);
        lastNameLayout = findViewById(R.id.cnt_last_name);
        mobileNumberLayout = findViewById(R.id.ti_mobile_number);
        cityDropDown = findViewById(R.id.spn_city);
        companyNameLayout = findViewById(R.id.ti_company_name);
        birthDateContainer = findViewById(R.id.v_birth_date_cnt);
        birthDateView = findViewById(R.id.v_birth_date);
        birthDateLayout = findViewById(R.id.ti_birth_date);
        genderDropDown = findViewById(R.id.spn_gender);
        nationalityDropDown = findViewById(R.id.spn_nationality);
        monthlyIncomeLayout = findViewById(R.id.ti_monthly_income);
        amountLayout = findViewById(R.id.ti_amount);
        tenureDropDown = findViewById(R.id.spn_tenure);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    public void setupAnimations() {
        // Action icons start hidden. The mobile, income and amount focus handlers then show them
        // only while their EditText is focused.
        firstNameLayout.updateActionIcon(false);
        lastNameLayout.updateActionIcon(false);
        mobileNumberLayout.updateActionIcon(false);
        companyNameLayout.updateActionIcon(false);
        monthlyIncomeLayout.updateActionIcon(false);
        amountLayout.updateActionIcon(false);
    }

    @Override
    public void setupListeners() {
        // Observers are tied to this activity's lifecycle, so updates stop when it is destroyed
        // and the latest values are delivered again when it restarts.
        viewModel.getFirstName().observe(this, this::setFirstName);
        viewModel.getLastName().observe(this, this::setLastName);
        viewModel.getTenorMonths().observe(this, this::setMobileCountryCode);
        viewModel.getMobileNumber().observe(this, this::setMobileNumber);
        viewModel.getDateOfBirth().observe(this, this::setBirthDate);

        // Each required flag maps to VISIBLE or GONE, so fields the view model does not need take
        // up no space in the form.
        viewModel.getFirstNameRequired().observe(this, this::setFirstNameVisible);
        viewModel.getLastNameRequired().observe(this, this::setLastNameVisible);
        viewModel.getMobileRequired().observe(this, this::setMobileNumberVisible);
        viewModel.getCityRequired().observe(this, this::setCityVisible);
        viewModel.getCompanyRequired().observe(this, this::setCompanyNameVisible);
        viewModel.getDobRequired().observe(this, this::setBirthDateContainerVisible);
        viewModel.getGenderRequired().observe(this, this::setGenderVisible);
        viewModel.getNationalityRequired().observe(this, this::setNationalityVisible);
        viewModel.getSalaryRequired().observe(this, this::setMonthlyIncomeVisible);
        viewModel.getAmountRequired().observe(this, this::setAmountVisible);
        viewModel.getTenorRequired().observe(this, this::setTenureVisible);

        // Errors come from the view model, but each input listener also clears its field's error
        // locally so a stale message disappears on the next edit.
        viewModel.getFirstNameError().observe(this, firstNameLayout::setError);
        viewModel.getLastNameError().observe(this, lastNameLayout::setError);
        viewModel.getCityError().observe(this, cityDropDown::setError);
        viewModel.getCompanyError().observe(this, companyNameLayout::setError);
        viewModel.getDobError().observe(this, birthDateLayout::setError);
        viewModel.getGenderError().observe(this, genderDropDown::setError);
        viewModel.getNationalityError().observe(this, nationalityDropDown::setError);
        viewModel.getAmountError().observe(this, amountLayout::setError);
        viewModel.getTenorError().observe(this, tenureDropDown::setError);
        viewModel.getMobileError().observe(this, mobileNumberLayout::setError);
        viewModel.getIncomeError().observe(this, monthlyIncomeLayout::setError);

        // Every emission of an options list replaces the dropdown's adapter, so position indexes
        // sent back on selection refer to the most recently emitted list.
        viewModel.getCityNames().observe(this, this::setCityOptions);
        viewModel.getGenderOptions().observe(this, this::setGenderOptions);
        viewModel.getCountryNames().observe(this, this::setNationalityOptions);
        viewModel.getTenorOptions().observe(this, this::setTenureOptions);

        viewModel.getSubmitEnabled().observe(this, submitButton::setEnabled);
    }

    @Override
    public void setupContent() {
        firstNameLayout.setEditTextOnFocusChangeListener(this::onFirstNameFocusChanged);
        firstNameLayout.setOnActionClickListener(this::clearFirstName);
        // afterTextChanged also fires for programmatic text changes, so prefilled values from
        // setFirstName and the clear action reach the view model just as typed text does.
        firstNameLayout.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onLastNameTextChanged(s);
                firstNameLayout.setError(null);
            }
        });

        lastNameLayout.setEditTextOnFocusChangeListener(this::onLastNameFocusChanged);
        lastNameLayout.setOnActionClickListener(this::clearLastName);
        lastNameLayout.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onMobileTextChanged(s);
                lastNameLayout.setError(null);
            }
        });

        mobileNumberLayout.setEditTextOnFocusChangeListener(this::onMobileNumberFocusChanged);
        mobileNumberLayout.setOnActionClickListener(this::clearMobileNumber);
        mobileNumberLayout.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The mobile field reports its prefix and local part separately rather than the
                // raw Editable, so the view model receives the number already split.
                viewModel.onPhoneNumberChanged(mobileNumberLayout.getPrefix(), mobileNumberLayout.getLocal());
                mobileNumberLayout.setError(null);
            }
        });

        // Only onItemSelected is overridden. The position is the index into the list last given to
        // setCityOptions.
        cityDropDown.setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.onTenorSelected(position);
                cityDropDown.setError(null);
            }
        });

        companyNameLayout.setEditTextOnFocusChangeListener(this::onCompanyNameFocusChanged);
        companyNameLayout.setOnActionClickListener(this::clearCompanyName);
        companyNameLayout.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onFirstNameTextChanged(s);
                companyNameLayout.setError(null);
            }
        });

        // One Calendar is shared by the picker and its callback: it starts at the current time,
        // and after a pick it holds the chosen date, so reopening the picker starts on the
        // previous choice.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener onDateSetListener = (view, y, m, d) -> onBirthDateSet(calendar, view, y, m, d);
        ViewUtils.setOnClick(birthDateView, view -> showBirthDatePicker(onDateSetListener, calendar, view));

        genderDropDown.setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.onGenderSelected(position);
                genderDropDown.setError(null);
            }
        });

        nationalityDropDown.setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.onCountrySelected(position);
                nationalityDropDown.setError(null);
            }
        });

        monthlyIncomeLayout.setEditTextOnFocusChangeListener(this::onMonthlyIncomeFocusChanged);
        monthlyIncomeLayout.setOnActionClickListener(this::clearMonthlyIncome);
        // The currency label is set once here, and the amount parser below reads the text with
        // this suffix removed.
        monthlyIncomeLayout.setCurrency(getString(R.string.sar_currency));
        monthlyIncomeLayout.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field maps to 0 instead of being parsed. Otherwise the text without its
                // currency suffix goes through Double.parseDouble, e.g. "5000" becomes 5000.0, and
                // non-numeric text throws NumberFormatException.
                double salary = s.length() > 0 ? Double.parseDouble(monthlyIncomeLayout.getAmountWithoutCurrencySuffix()) : 0;
                viewModel.onAmountChanged(salary);
                monthlyIncomeLayout.setError(null);
            }
        });

        amountLayout.setEditTextOnFocusChangeListener(this::onAmountFocusChanged);
        amountLayout.setOnActionClickListener(this::clearAmount);
        amountLayout.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the income field: empty gives 0, otherwise the suffix-free text is
                // parsed as a double.
                double amount = s.length() > 0 ? Double.parseDouble(amountLayout.getAmountWithoutCurrencySuffix()) : 0;
                viewModel.onIncomeChanged(amount);
                amountLayout.setError(null);
            }
        });

        tenureDropDown.setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.onTenorMonthsSelected(position);
                tenureDropDown.setError(null);
            }
        });

        ViewUtils.setOnClick(submitButton, this::onSubmitClick);
    }

    @Override
    public ProductApplicationViewModel createViewModel() {
        // ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change, so the form state survives recreation.
        return new ViewModelProvider(this).get(ProductApplicationViewModel.class);
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity by default; closing is left to
        // the view model's cancel handling.
        viewModel.invokeCancel();
    }

    private void onSubmitClick(View view) {
        viewModel.submit();
    }

    private void clearAmount(View view) {
        // Setting empty text fires the watcher above, so the view model also receives 0 for this
        // field.
        amountLayout.getEditText().setText("");
        amountLayout.setError(null);
    }

    private void onAmountFocusChanged(View view, boolean hasFocus) {
        // The icon follows the EditText's current focus state instead of the hasFocus argument; it
        // shows while the field is focused and hides when focus leaves.
        amountLayout.updateActionIcon(amountLayout.getEditText().isFocused());
    }

    private void clearMonthlyIncome(View view) {
        // Clearing fires the income watcher, which sends 0 to the view model.
        monthlyIncomeLayout.getEditText().setText("");
        monthlyIncomeLayout.setError(null);
    }

    private void onMonthlyIncomeFocusChanged(View view, boolean hasFocus) {
        monthlyIncomeLayout.updateActionIcon(monthlyIncomeLayout.getEditText().isFocused());
    }

    /**
     * The dialog opens on the date held in the shared calendar and limits the selectable range to
     * the limits computed below.
     */
    private void showBirthDatePicker(DatePickerDialog.OnDateSetListener listener, Calendar calendar, View view) {
        DatePickerDialog dialog = new DatePickerDialog(LeadInformationActivity.this,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Selectable birth dates cover ages 21 to 57
        GregorianCalendar minCal = new GregorianCalendar();
        // Going back 57 years from today keeps the same month and day, so in year Y the earliest
        // selectable date is today's day and month in year Y-57.
        minCal.set(Calendar.YEAR, minCal.get(Calendar.YEAR) - 57);
        dialog.getDatePicker().setMinDate(minCal.getTimeInMillis());

        GregorianCalendar maxCal = new GregorianCalendar();
        // Likewise the latest selectable date is today's day and month in year Y-21, which
        // excludes anyone younger than 21.
        maxCal.set(Calendar.YEAR, maxCal.get(Calendar.YEAR) - 21);
        dialog.getDatePicker().setMaxDate(maxCal.getTimeInMillis());
        dialog.show();
    }

    /**
     * m is zero-based, as the picker reports it and Calendar.MONTH expects, so it is stored
     * unchanged; y=1990, m=2, d=5 gives "05/03/1990".
     */
    private void onBirthDateSet(Calendar c, DatePicker view, int y, int m, int d) {
        c.set(Calendar.YEAR, y);
        c.set(Calendar.MONTH, m);
        c.set(Calendar.DAY_OF_MONTH, d);
        birthDateLayout.setText(DATE_FORMAT.format(c.getTime()));
        // The formatted text read back from the field, not the Calendar, is what reaches the view
        // model.
        viewModel.onFirstNameChanged(birthDateLayout.getText());
        birthDateLayout.setError(null);
    }

    private void onCompanyNameFocusChanged(View view, boolean hasFocus) {
        InputFocusBinder.syncFocus(companyNameLayout);
    }

    private void clearCompanyName(View v) {
        companyNameLayout.setText("");
        companyNameLayout.setError(null);
    }

    private void onMobileNumberFocusChanged(View view, boolean hasFocus) {
        mobileNumberLayout.updateActionIcon(mobileNumberLayout.getEditText().isFocused());
    }

    private void clearMobileNumber(View view) {
        // Clearing the EditText fires the mobile watcher, so an empty prefix and local part are
        // sent to the view model.
        mobileNumberLayout.getEditText().setText("");
        mobileNumberLayout.setError(null);
    }

    private void onLastNameFocusChanged(View view, boolean hasFocus) {
        InputFocusBinder.syncFocus(lastNameLayout);
    }

    private void clearLastName(View view) {
        lastNameLayout.setText("");
        lastNameLayout.setError(null);
    }

    private void onFirstNameFocusChanged(View view, boolean hasFocus) {
        InputFocusBinder.syncFocus(firstNameLayout);
    }

    private void clearFirstName(View v) {
        firstNameLayout.setText("");
        firstNameLayout.setError(null);
    }

    private void setFirstName(String firstName) {
        firstNameLayout.setText(firstName);
    }

    private void setLastName(String lastName) {
        lastNameLayout.setText(lastName);
    }

    /**
     * The flag is unboxed, so a null emission would throw NullPointerException; the same holds for
     * every visibility setter below.
     */
    private void setBirthDateContainerVisible(Boolean isVisible) {
        birthDateContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setGenderVisible(Boolean isVisible) {
        genderDropDown.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setNationalityVisible(Boolean isVisible) {
        nationalityDropDown.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setMonthlyIncomeVisible(Boolean isVisible) {
        monthlyIncomeLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setAmountVisible(Boolean isVisible) {
        amountLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setTenureVisible(Boolean isVisible) {
        tenureDropDown.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setCityOptions(List<String> options) {
        // A fresh adapter is built on each emission rather than updating the old one, which resets
        // the displayed list; the four option setters follow this pattern.
        ItemArrayAdapter adapter = new ItemArrayAdapter(this, R.layout.layout_spinner_material, options);
        cityDropDown.setAdapter(adapter);
    }

    private void setGenderOptions(List<String> options) {
        ItemArrayAdapter adapter = new ItemArrayAdapter(this, R.layout.layout_spinner_material, options);
        genderDropDown.setAdapter(adapter);
    }

    private void setNationalityOptions(List<String> options) {
        ItemArrayAdapter adapter = new ItemArrayAdapter(this, R.layout.layout_spinner_material, options);
        nationalityDropDown.setAdapter(adapter);
    }

    private void setTenureOptions(List<String> options) {
        ItemArrayAdapter adapter = new ItemArrayAdapter(this, R.layout.layout_spinner_material, options);
        tenureDropDown.setAdapter(adapter);
    }

    private void setMobileCountryCode(Integer tenors) {
        mobileNumberLayout.setDefaultCountryCode(tenors);
    }

    private void setMobileNumber(String number) {
        mobileNumberLayout.setText(number);
    }

    /**
     * The field is disabled when the view model supplies a date. DateFormat.format accepts the
     * millisecond Number from getTime(), so the text matches a picked date's format, and it is
     * reported back the same way as a picker result. A null date would throw.
     */
    private void setBirthDate(Date date) {
        birthDateLayout.setEnabled(false);
        String text = DATE_FORMAT.format(date.getTime());
        birthDateLayout.setText(text);
        viewModel.onFirstNameChanged(text);
    }

    private void setFirstNameVisible(Boolean isVisible) {
        firstNameLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setLastNameVisible(Boolean isVisible) {
        lastNameLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setMobileNumberVisible(Boolean isVisible) {
        mobileNumberLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setCityVisible(Boolean isVisible) {
        cityDropDown.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setCompanyNameVisible(Boolean isVisible) {
        companyNameLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
