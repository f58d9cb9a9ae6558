/*
 * Collects recipient, account, amount and note for a balance transfer. Each field mirrors its
 * trimmed text into a TransferViewModel LiveData as it changes and re-evaluates whether submit is
 * enabled. On submit, the account text and amount go through the injected InputValidator; failures
 * are written into view-model LiveData that setupListeners routes back to the matching field's
 * error, and success starts verifyTransfer, whose emitted tracking id opens SuccessActivity.
 * profileModel and validator are filled by injection in setupData, so they stay null until that
 * has run.
 */
package com.bridenix.ui.balancetransfer;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import app.config2.ViewUtils;
import app.core.AppState;
import app.loanform.InputFocusBinder;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;

import lib.ibm.model.Customer;

import javax.inject.Inject;

import text.numeric.NumberFormats;

import transfer2.TransferViewModel;

public class TransferInquiryActivity extends BaseActivity<TransferViewModel> {

    public ActionableTextInputLayout recipientInput;
    public ActionableTextInputLayout accountNumberInput;
    public ActionableTextInputLayout amountInput;
    public ActionableTextInputLayout noteInput;
    public Button submitButton;

    @Inject
    public Customer profileModel;
    @Inject
    public InputValidator validator;

    private void onAccountFocusChange(View v, boolean hasFocus) {
        InputFocusBinder.syncFocus(accountNumberInput);
    }

    /**
     * Clears both the text and any error left on the field by a failed submit.
     */
    private void onAccountClearClicked(View v) {
        accountNumberInput.setText("");
        accountNumberInput.setError(null);
    }

    private void onRecipientClearClicked(View v) {
        recipientInput.setText("");
        recipientInput.setError(null);
    }

    private void onRecipientFocusChange(View v, boolean hasFocus) {
        InputFocusBinder.syncFocus(recipientInput);
    }

    /**
     * Amount and note are cleared through their inner EditText, which also fires that field's text
     * watchers.
     */
    private void onAmountClearClicked(View v) {
        amountInput.getEditText().setText("");
        amountInput.setError(null);
    }

    private void onAmountFocusChange(View v, boolean hasFocus) {
        InputFocusBinder.syncFocus(amountInput);
    }

    private void onNoteClearClicked(View v) {
        noteInput.getEditText().setText("");
        noteInput.setError(null);
    }

    private void onNoteFocusChange(View v, boolean hasFocus) {
        InputFocusBinder.syncFocus(noteInput);
    }

    private void onSubmitClicked(View v) {
        // The account is checked first, so an amount error is shown only when the account passes;
        // if both fail, only the account error appears.
        if (validator.isValidEmail(accountNumberInput.getText())) {
            // a result of 0 means the amount passed validation
            if (validator.validateCardNumber(amountInput.getText()) == 0) {
                onSuccess();
                viewModel.verifyTransfer().observe(this, this::onTransferSucceeded);
            } else
                viewModel.getErrorLiveData().setValue(getString(R.string.amount_error));
        } else {
            // Goes through the limit LiveData, which setupListeners routes to showAccountError.
            viewModel.getLimitLiveData().setValue(getString(R.string.account_error));
        }
    }

    /**
     * Runs for each value verifyTransfer emits. This activity is not finished, so it remains under
     * SuccessActivity in the back stack.
     */
    public final void onTransferSucceeded(String trackingId) {
        onCancel();
        startActivity(new Intent(TransferInquiryActivity.this, SuccessActivity.class));
    }

    private void showAmountError(String error) {
        amountInput.setError(error);
    }

    private void showAccountError(String error) {
        accountNumberInput.setError(error);
    }

    /**
     * Values from the success LiveData land here and are shown as an error after onCancel.
     */
    private void showInquiryError(String error) {
        onCancel();
        showErrorMessage(error);
    }

    /**
     * Requires all four fields to be non-empty; for example, a filled recipient, account and
     * amount with an empty note keeps submit disabled. It is called from every field's text
     * watcher.
     */
    public final void updateSubmitButton() {
        boolean valid = recipientInput.getText().length() > 0
                && accountNumberInput.getText().length() > 0
                && amountInput.getText().length() > 0
                && noteInput.getText().length() > 0;
        submitButton.setEnabled(valid);
    }

    @Override
    public void initViews() {
        recipientInput = findViewById(R.id.recipient_input);
        accountNumberInput = findViewById(R.id.account_number_input);
        amountInput = findViewById(R.id.amount_input);
        noteInput = findViewById(R.id.note_input);
        submitButton = findViewById(R.id.submit_button);
    }

    @Override
    public void setupData() {
        // Fills the @Inject fields profileModel and validator, which setupContent and
        // onSubmitClicked read.
        AppState.getComponent().injectTransferInquiry(this);
    }

    @Override
    public TransferViewModel createViewModel() {
        return new ViewModelProvider(this).get(TransferViewModel.class);
    }

    @Override
    public void setupListeners() {
        // Amount errors come from the error LiveData and account errors from the limit LiveData,
        // matching the setValue calls in onSubmitClicked.
        viewModel.getErrorLiveData().observe(this, this::showAmountError);
        viewModel.getLimitLiveData().observe(this, this::showAccountError);
        viewModel.getSuccessLiveData().observe(this, this::showInquiryError);
    }

    @Override
    public void setupContent() {
        accountNumberInput.setEditTextOnFocusChangeListener(this::onAccountFocusChange);
        accountNumberInput.setOnActionClickListener(this::onAccountClearClicked);
        accountNumberInput.updateActionIcon(false);
        // Each field's watcher pushes the trimmed text into its own view-model LiveData; the
        // account field feeds the fee LiveData.
        accountNumberInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.getFeeLiveData().setValue(s.toString().trim());
                updateSubmitButton();
            }
        });
        // The watcher is added before the text is prefilled, so the customer's email reaches the
        // view model and the submit state at once.
        accountNumberInput.setText(profileModel.getEmail());
        recipientInput.setOnActionClickListener(this::onRecipientClearClicked);
        recipientInput.updateActionIcon(false);
        recipientInput.setEditTextOnFocusChangeListener(this::onRecipientFocusChange);
        recipientInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.getAccountLiveData().setValue(s.toString().trim());
                updateSubmitButton();
            }
        });
        // Prefilled after its watcher is registered, for the same reason as the account field.
        recipientInput.setText(getString(R.string.default_recipient));
        amountInput.setOnActionClickListener(this::onAmountClearClicked);
        amountInput.updateActionIcon(false);
        amountInput.setEditTextOnFocusChangeListener(this::onAmountFocusChange);
        amountInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.getBalanceLiveData().setValue(s.toString().trim());
                updateSubmitButton();
            }
        });
        // Added after the mirroring watcher, so on each edit the mirroring watcher runs first.
        amountInput.getEditText().addTextChangedListener(new NumberFormats.ThousandsTextWatcher.Builder().build());
        noteInput.setOnActionClickListener(this::onNoteClearClicked);
        noteInput.updateActionIcon(false);
        noteInput.setEditTextOnFocusChangeListener(this::onNoteFocusChange);
        noteInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.getStatusLiveData().setValue(s.toString().trim());
                updateSubmitButton();
            }
        });

        // Submit starts disabled in practice until updateSubmitButton sees every field filled.
        ViewUtils.setClickListener(submitButton, this::onSubmitClicked);
    }

    @Override
    public String getDefaultTitle() {return getString(R.string.balance_transfer_title);}

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_inquiry;
    }
}
