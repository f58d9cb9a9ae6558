/*
 * Shows a form with username and password inputs, a date-of-birth picker, a terms link and a
 * submit button, all bound to one FormViewModel. Typed text flows into the view model through text
 * watchers, and the picked date is stored there through setSelectedDate. The view model's LiveData
 * flows back to show field errors, the terms link's visibility and whether submit is enabled.
 * initViews must have found the views before setupAnimations, setupListeners and setupContent use
 * them.
 */
package com.bridenix.ui.accountcredentials;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;
import com.bridenix.ui.legal.LegalActivity;

import app.config2.ViewUtils;
import app.form.FormViewModel;
import app.loanform.InputFocusBinder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AccountCredentialsActivity extends BaseActivity<FormViewModel> {

    public ActionableTextInputLayout usernameLayout;
    public ActionableTextInputLayout passwordLayout;
    public View dateOfBirthView;
    public ActionableTextInputLayout dateOfBirthField;
    public View termsView;
    public Button submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_credentials;
    }

    @Override
    public void initViews() {
        usernameLayout = findViewById(R.id.username_input);
        passwordLayout = findViewById(R.id.password_input);
        dateOfBirthView = findViewById(R.id.date_of_birth_container);
        dateOfBirthField = findViewById(R.id.date_of_birth_input);
        termsView = findViewById(R.id.terms_link);
        submitButton = findViewById(R.id.submit_button);
    }

    @Override
    public FormViewModel createViewModel() {
        return new ViewModelProvider(this).get(FormViewModel.class);
    }

    @Override
    public void setupAnimations() {
        usernameLayout.updateActionIcon(false);
        passwordLayout.updateActionIcon(false);
    }

    @Override
    public void setupListeners() {
        // Observed values are mapped by role: the status message becomes the username error, the
        // error message becomes the password error, the loading flag shows or hides the terms
        // link, and form validity enables submit.
        viewModel.getStatusMessage().observe(this, this::showUsernameError);
        viewModel.getErrorMessage().observe(this, this::showPasswordError);
        viewModel.getLoading().observe(this, this::setTermsVisible);
        viewModel.getFormValid().observe(this, this::setSubmitEnabled);
    }

    @Override
    public void setupContent() {
        usernameLayout.setEditTextOnFocusChangeListener(this::onUsernameFocusChanged);
        // Every text change is pushed to the view model: the username goes to setSubtitle and the
        // password to setTitle. Both go through static accessors that return the same view model.
        usernameLayout.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                ((FormViewModel) getUsernameViewModel(AccountCredentialsActivity.this)).setSubtitle(s.toString());
            }
        });
        usernameLayout.setOnActionClickListener(this::onUsernameActionClick);

        passwordLayout.setEditTextOnFocusChangeListener(this::onPasswordFocusChanged);
        passwordLayout.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                ((FormViewModel) getPasswordViewModel(AccountCredentialsActivity.this)).setTitle(s.toString());
            }
        });
        passwordLayout.setOnActionClickListener(this::onPasswordActionClick);

        // One Calendar is shared by the date listener and the picker, so reopening the dialog
        // starts at the last date picked rather than today.
        final Calendar calendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> onDateSet(calendar, view, year, monthOfYear, dayOfMonth);

        ViewUtils.setClickListener(dateOfBirthView, v -> showDatePicker(dateSetListener, calendar, v));
        ViewUtils.setClickListener(termsView, this::openTerms);
        ViewUtils.setClickListener(submitButton, this::onSubmitClicked);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.account_credentials_title);
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to invokeCancel; the default back handling is not called, so the
        // activity is not finished here.
        viewModel.invokeCancel();
    }

    private void onUsernameFocusChanged(View v, boolean hasFocus) {
        // The hasFocus flag is ignored, so gaining and losing focus run the same sync.
        InputFocusBinder.syncFocus(usernameLayout);
    }

    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        InputFocusBinder.syncFocus(passwordLayout);
    }

    private void onUsernameActionClick(View view) {
        // Clearing the text also fires the text watcher, which passes an empty string to the view
        // model, and the field's error is removed along with it.
        usernameLayout.getEditText().setText("");
        usernameLayout.setError(null);
    }

    private void onPasswordActionClick(View view) {
        passwordLayout.getEditText().setText("");
        passwordLayout.setError(null);
    }

    public static BaseViewModel getUsernameViewModel(AccountCredentialsActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getPasswordViewModel(AccountCredentialsActivity activity) {
        return activity.viewModel;
    }

    private void showPasswordError(String error) {
        passwordLayout.setError(error);
    }

    private void showUsernameError(String error) {
        usernameLayout.setError(error);
    }

    private void onDateSet(Calendar calendar, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Locale.US keeps the dd/MM/yyyy digits and separators fixed whatever the device locale,
        // and the view model receives the same moment that the field displays.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        dateOfBirthField.setText(dateFormat.format(calendar.getTime()));
        viewModel.setSelectedDate(calendar.getTime());
    }

    // Latest selectable birth date: 18 years back from today, plus one day
    public long getMaxBirthDate() {
        // The limit keeps the current time of day, because only the year and day fields are
        // shifted on a fresh Calendar.
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.YEAR, -18);
        maxCalendar.add(Calendar.DAY_OF_MONTH, 1);
        return maxCalendar.getTime().getTime();
    }

    private void setTermsVisible(Boolean isVisible) {
        termsView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setSubmitEnabled(Boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    private void showDatePicker(DatePickerDialog.OnDateSetListener onDateSet, Calendar calendar, View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this, onDateSet, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // The maximum is recomputed each time the dialog opens, so the limit follows the current
        // day.
        datePickerDialog.getDatePicker().setMaxDate(getMaxBirthDate());
        datePickerDialog.show();
    }

    private void openTerms(View view) {
        // LegalActivity receives the document kind through the "type" extra, here "app.tnc".
        startActivity(new Intent(this, LegalActivity.class)
                .putExtra("type", "app.tnc"));
    }

    private void onSubmitClicked(View view) {
        // Submission itself happens in the view model; the button's enabled state already follows
        // the formValid LiveData.
        viewModel.submit();
    }
}
