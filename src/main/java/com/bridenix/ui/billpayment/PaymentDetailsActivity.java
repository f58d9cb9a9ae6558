/*
 * Payment details form for a bill. View model LiveData streams set widget text, items, errors,
 * enablement and visibility, and user input goes back through selection, amount, reference and
 * submit listeners. initViews binds the widgets, and setupListeners and setupContent both use
 * them, so they need initViews to have run first. While loading, an alert-type stream is observed
 * and opens an error or warning dialog; confirming the error dialog cancels through onPrepare, as
 * back does.
 */
package com.bridenix.ui.billpayment;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.config2.ViewUtils;
import app.dialog.ActivityDialogBuilder;
import app.ui.bills.BillPaymentViewModel;

import adapter.ItemArrayAdapter;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.AmountInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.NoOpItemSelectedListener;
import com.bridenix.ui.comp.TextWatcherAdapter;

import theme.ThemedContext;

import java.util.List;

public class PaymentDetailsActivity
        extends BaseActivity<BillPaymentViewModel> {

    public TextView headerText;
    public TextView noticeText;
    public TextView fieldErrorText;
    public DropDownLayout firstDropDown;
    public DropDownLayout secondDropDown;
    public DropDownLayout thirdDropDown;
    public TextView balanceText;
    public ActionableTextInputLayout lockedInput;
    public AmountInputLayout amountInput;
    public TextView descriptionText;
    public TextView warningText;
    public View detailsSection;

    public TextView statusText;
    public Button submitButton;
    public ActionableTextInputLayout referenceInput;

    /**
     * The alert stream currently observed. Keeping it lets a new stream replace the old one
     * instead of adding a second set of observers.
     */
    private LiveData<String> alertSource;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_details;
    }

    @Override
    public BillPaymentViewModel createViewModel() {
        return new ViewModelProvider(this).get(
                BillPaymentViewModel.class);
    }

    @Override
    public void onPrepare() {
        viewModel.invokeCancel();
    }

    private void showConfirmation(String message) {
        // Only "Y", in any case, changes the title; any other value leaves it as it is.
        if (message.equalsIgnoreCase("Y")) {
            setTitle2(getString(R.string.confirmation_notice));
        }
    }

    private void setHeaderText(String text) {
        headerText.setText(text);
    }

    private void setBalanceText(String balance) {
        balanceText.setText(balance);
    }

    private void setLockedInput(String moi) {
        // The locked input is made visible and disabled, so the value can be read but not edited.
        lockedInput.setText(moi);
        lockedInput.setVisibility(View.VISIBLE);
        lockedInput.setEnabled(false);
    }

    private void setAmountEnabled(Boolean enabled) {
        amountInput.setEnabled(enabled);
    }

    private void setAmount(String value) {
        amountInput.setAmount(value);
    }

    private void setCurrency(String currency) {
        amountInput.setCurrency(currency);
    }

    private void showWarning(String text) {
        warningText.setText(text);
        warningText.setVisibility(View.VISIBLE);
    }

    private void setThirdDropDownItems(List items) {
        // Each emission installs a new adapter; unlike the first drop-down, no default selection
        // is made.
        thirdDropDown.setAdapter(new ItemArrayAdapter(this,
                R.layout.item_drop_down, items));
    }

    private void setDetailsVisible(Boolean visible) {
        detailsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setThirdDropDownVisible(Boolean visible) {
        thirdDropDown.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setAmountInputVisible(Boolean visible) {
        amountInput.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setNoticeText(String text) {
        noticeText.setText(text);
    }

    private void onAlertType(String value) {
        // Only the exact upper-case values "ERROR" and "WARNING" open a dialog; any other value is
        // ignored.
        if (value.equals("ERROR")) {
            showErrorDialog();
        } else if (value.equals("WARNING")) {
            showWarningDialog();
        }
    }

    private void observeAlerts(Boolean loading) {
        // A false value does nothing and keeps the current subscription. On true, a stream
        // identical to the one already held is not observed again, which keeps each alert from
        // opening duplicate dialogs.
        if (loading) {
            LiveData<String> source = viewModel.createReferenceText();
            if (source != alertSource) {
                if (alertSource != null) {
                    alertSource.removeObservers(this);
                }
                alertSource = source;
                source.observe(this, this::onAlertType);
            }
        }
    }

    private void setFieldErrorText(String text) {
        fieldErrorText.setText(text);
    }

    private void setFieldErrorVisible(Boolean visible) {
        fieldErrorText.setVisibility(
                visible ? View.VISIBLE : View.GONE);
    }

    private void setReferenceInputVisible(Boolean visible) {
        referenceInput.setVisibility(
                visible ? View.VISIBLE : View.GONE);
    }

    private void setSecondDropDownVisible(Boolean visible) {
        secondDropDown.setVisibility(
                visible ? View.VISIBLE : View.GONE);
    }

    private void setBalanceVisible(Boolean visible) {
        // INVISIBLE keeps the balance's layout space, while the other toggles here use GONE.
        balanceText.setVisibility(
                visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setFirstDropDownItems(List items) {
        firstDropDown.setAdapter(new ItemArrayAdapter(this,
                R.layout.item_drop_down, items));
        // The first entry is selected by default; an empty list leaves no selection.
        if (!items.isEmpty()) {
            firstDropDown.setSelection(0);
        }
    }

    private void setSecondDropDownItems(List items) {
        secondDropDown.setAdapter(new ItemArrayAdapter(this,
                R.layout.item_drop_down, items));
    }

    @Override
    public void initViews() {
        headerText = (TextView) findViewById(R.id.title_text);
        noticeText = (TextView) findViewById(R.id.notice_text);
        fieldErrorText = (TextView) findViewById(R.id.field_error_text);
        firstDropDown = (DropDownLayout) findViewById(R.id.first_drop_down);
        secondDropDown = (DropDownLayout) findViewById(R.id.second_drop_down);
        balanceText = (TextView) findViewById(R.id.balance_text);
        lockedInput = (ActionableTextInputLayout) findViewById(R.id.locked_input);
        amountInput = (AmountInputLayout) findViewById(R.id.amount_input);
        thirdDropDown = (DropDownLayout) findViewById(R.id.third_drop_down);
        descriptionText = (TextView) findViewById(R.id.description_text);
        warningText = (TextView) findViewById(R.id.warning_text);
        detailsSection = findViewById(R.id.details_section);
        statusText = (TextView) findViewById(R.id.status_text);
        referenceInput = (ActionableTextInputLayout)
                findViewById(R.id.reference_input);
        submitButton = (Button) findViewById(R.id.submit_button);
    }

    @Override
    public void setupListeners() {
        viewModel.getPaymentTypeText().observe(
                this, (s) -> showConfirmation(s));
        viewModel.getTitle().observe(this, (s) -> setHeaderText(s));
        viewModel.getSubtitle().observe(this, (s) -> setNoticeText(s));
        viewModel.getNumber().observe(this, (s) -> setFieldErrorText(s));
        viewModel.getBankAccountVisible().observe(
                this, (v) -> setFieldErrorVisible(v));
        viewModel.getAmountVisible().observe(this, v -> setReferenceInputVisible(v));
        viewModel.getAggregateVisible().observe(this, v -> setSecondDropDownVisible(v));
        viewModel.getHasOwnAccount().observe(this, v -> setBalanceVisible(v));
        viewModel.getAccountLabels().observe(this, i -> setFirstDropDownItems(i));
        viewModel.getAggregateItems().observe(this, i -> setSecondDropDownItems(i));
        viewModel.getOwnAccountText().observe(this, (s) -> setBalanceText(s));
        viewModel.getMoiCode().observe(this, s -> setLockedInput(s));
        viewModel.getFixedAmountHidden().observe(this, v -> setAmountEnabled(v));
        viewModel.getAmountInWords().observe(this, s -> setAmount(s));
        viewModel.getCurrencyText().observe(this, s -> setCurrency(s));
        viewModel.getMoiAmountText().observe(this, s -> showWarning(s));
        viewModel.getDropdownAmounts().observe(this, i -> setThirdDropDownItems(i));
        viewModel.getErrorMessage().observe(this, firstDropDown::setError);
        viewModel.getFeeText().observe(this, amountInput::setError);
        viewModel.getBalanceText().observe(this, descriptionText::setText);
        viewModel.getFeeVisible().observe(this, v -> setDetailsVisible(v));
        viewModel.getMoiLabel().observe(this, statusText::setText);
        viewModel.getManualInputVisible().observe(this, v -> setThirdDropDownVisible(v));
        viewModel.getDropdownEnabled().observe(this, v -> setAmountInputVisible(v));
        viewModel.getSubmitEnabled().observe(this, submitButton::setEnabled);
        viewModel.getLoading().observe(this, (loading) ->  observeAlerts(loading));
    }

    private void onErrorDialogOk(DialogInterface dialog, int button) {
        // Cancelling comes before dismissal, and the dialog has no other button.
        onPrepare();
        dialog.dismiss();
    }

    public final void showErrorDialog() {
        new ActivityDialogBuilder(new ThemedContext(
                this, R.style.dialog_theme), this)
                .setTitle(getString(R.string.alert_title))
                .setMessage(getString(R.string.error_message))
                .setPositiveButton(R.string.error_dialog_action,
                        (d, b) -> onErrorDialogOk(d, b))
                .setCancelable(false)
                .show();
    }

    public final void showWarningDialog() {
        new ActivityDialogBuilder(new ThemedContext(
                this, R.style.dialog_theme), this)
                .setTitle(getString(R.string.alert_title))
                .setMessage(getString(R.string.warning_message))
                .setPositiveButton(R.string.warning_dialog_action,
                        (d, b) -> dismissDialog(d, b))
                .setCancelable(true)
                .show();
    }

    /**
     * Static because it uses only the dialog passed in.
     */
    public static void dismissDialog(DialogInterface dialog, int button) {
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        viewModel.invokeCancel();
    }

    private void onAmountFocusChanged(View view, boolean focused) {
        // The icon follows the edit text's own focus state rather than the focused argument.
        amountInput.updateActionIcon(amountInput.getEditText().isFocused());
    }

    private void onAmountClear(View view) {
        // Clearing the text fires the amount watcher, which sends 0.0 to the view model.
        amountInput.getEditText().setText("");
        amountInput.setError(null);
    }

    // Accepts Arabic and Latin letters, digits, spaces and the symbols . _ @ : | -
    private CharSequence filterReferenceInput(CharSequence s, int start,
                                              int end, Spanned dest,
                                              int dstart, int dend) {
        // An empty String source, such as a deletion, is kept unchanged.
        if (s.equals("")) {
            return s;
        }
        // The whole inserted chunk must match: "ab-12" passes, "ab#" does not.
        if (s.toString().matches("[\\u0621-\\u064Aa-z"
                + "A-Z 0-9._@:|-]+")) {
            return s;
        }
        // A source equal to the field's current text is let through unchanged.
        if (s.toString().equals(referenceInput.getText())) {
            return s;
        }
        // Returning "" drops the whole chunk, so one character outside the set rejects an entire
        // paste.
        return "";
    }

    private void onReferenceClear(View view) {
        referenceInput.getEditText().setText("");
        referenceInput.setError(null);
    }

    @Override
    public void setupAnimations() {
        // Action icons start hidden, and submit stays disabled until getSubmitEnabled emits.
        amountInput.updateActionIcon(false);
        referenceInput.updateActionIcon(false);
        submitButton.setEnabled(false);
    }

    private void onSubmitClick(View view) {
        viewModel.submitPayment();
    }

    @Override
    public void setupContent() {
        firstDropDown.setOnItemSelectedListener(
                new NoOpItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view,
                            int position, long id) {
                        // The position selects the own account within the labels from
                        // getAccountLabels.
                        viewModel.selectOwnAccount(position);
                    }
                });
        secondDropDown.setOnItemSelectedListener(
                new NoOpItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view,
                            int position, long id) {
                        viewModel.selectPaymentType(position);
                    }
                });
        amountInput.getEditText().addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(
                            Editable editable) {
                        // An empty field is sent as 0.0 so the view model sees a cleared amount.
                        // parseDouble accepts "150.5"; text it cannot parse, such as "1,000",
                        // is sent as 0.0 too.
                        double amount = 0.0;

                        if (editable.length() > 0) {
                            String str = amountInput
                                    .getAmountWithoutCurrencySuffix();
                            try {
                                amount = Double.
                                        parseDouble(str);
                            } catch (NumberFormatException e) {
                                amount = 0.0;
                            }
                        }

                        // Every edit, including clearing the field, sends an amount.
                        viewModel.setAmount(amount);
                    }
                });
        amountInput.
                setEditTextOnFocusChangeListener((v, f) ->
                        onAmountFocusChanged(v, f));
        amountInput.
                setOnActionClickListener(v -> onAmountClear(v));
        thirdDropDown.setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectDropdownAmount(position);
            }

        });
        referenceInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The text arrives after the input filter below, so only accepted characters reach
                // setPin.
                viewModel.setPin(editable.toString());
            }
        });

        // setFilters replaces any filters already on the field with this single one.
        referenceInput.getEditText().setFilters(new InputFilter[] {
                (s, start, end, dest, dstart,dend) ->
                        filterReferenceInput(
                                s, start, end, dest, dstart,
                                dend) });

        referenceInput.
                setOnActionClickListener(
                        v -> onReferenceClear(v));

        ViewUtils.setClickListener(submitButton, v -> onSubmitClick(v));
    }
}
