/*
 * Asks for a card number and an expiry date, passing each edit to CardDetailsViewModel and showing
 * its per-field errors. getSubmitEnabled enables the resend view, which triggers submit. While the
 * expiry is typed, a watcher inserts a slash after the two-digit month and removes it again when
 * the slash is deleted. Each field's action icon clears that field's text and error and disables
 * the resend view until the view model enables it again. Focus changes on either field are passed
 * to InputFocusBinder.syncFocus.
 */
package com.bridenix.ui.cardactivate;

import android.text.Editable;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.loanform.InputFocusBinder;
import app.payment.viewmodel.CardDetailsViewModel;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;

import app.config2.ViewUtils;

public class CardVerificationActivity<VM extends CardDetailsViewModel>
        extends BaseActivity<VM> {

    public ActionableTextInputLayout cardNumberInput;
    public ActionableTextInputLayout expiryDateInput;
    public View resendView;

    @Override
    public void initViews() {
        cardNumberInput = findViewById(R.id.card_number_input);
        expiryDateInput = findViewById(R.id.expiry_date_input);
        resendView = findViewById(R.id.resend_button);
    }

    @Override
    public void setupListeners() {
        viewModel.getCardNumberError().observe(this, this::showCardNumberError);
        viewModel.getExpiryError().observe(this, this::showExpiryError);
        viewModel.getSubmitEnabled().observe(this, resendView::setEnabled);
    }

    @Override
    public void setupContent() {
        cardNumberInput.setOnActionClickListener(this::onClearCardNumberClick);
        // Both action icons are set with false before any typing starts.
        cardNumberInput.updateActionIcon(false);
        cardNumberInput.setEditTextOnFocusChangeListener(this::onCardNumberFocusChange);
        cardNumberInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.onCardNumberChanged(editable);
            }
        });
        expiryDateInput.updateActionIcon(false);
        expiryDateInput.setEditTextOnFocusChangeListener(this::onExpiryFocusChange);
        expiryDateInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The expiry is passed on as a String, while the card number is passed as the
                // Editable itself.
                viewModel.onExpiryDateChanged(editable.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();

                // Typing the second digit, for example 1 then 2, gives text 12 with start 1, so
                // the field becomes 12/ and the cursor moves to position 3, after the slash. If
                // this setText fires the watcher again, the new length of 3 (or 1 in the branch
                // below) matches neither condition, so the rewrite does not repeat.
                if (text.length() == 2 && start == 1) {
                    //Append separator after the month
                    expiryDateInput.setText(text + '/');
                    expiryDateInput.getEditText().setSelection(text.length() + 1);
                } else if (text.length() == 2 && before == 1) {
                    //Erase separator on back
                    text = text.substring(0, 1);
                    // Deleting the slash from 12/ gives text 12 with start 2 and before 1. The
                    // first branch is skipped, the field is cut to 1 and the cursor is set to 1,
                    // so the month's last digit is removed along with the slash.
                    expiryDateInput.setText(text);
                    expiryDateInput.getEditText().setSelection(text.length());
                }
            }
        });
        expiryDateInput.setOnActionClickListener(this::onClearExpiryClick);
        ViewUtils.setOnClick(resendView, this::onResendClick);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.card_activation_title);
    }

    @Override
    public void onBackPressed() {
        viewModel.invokeCancel();
    }

    private void showCardNumberError(String error) {
        cardNumberInput.setError(error);

        // A null error clears the field's message without moving focus. Any non-null error moves
        // focus to that field.
        if (error != null)
            cardNumberInput.requestFocus();
    }

    private void showExpiryError(String error) {
        expiryDateInput.setError(error);

        if (error != null)
            expiryDateInput.requestFocus();
    }

    private void onClearCardNumberClick(View view) {
        cardNumberInput.getEditText().setText("");
        cardNumberInput.setError(null);
        // Submission is turned off right after clearing. Only a new getSubmitEnabled value turns
        // it back on.
        resendView.setEnabled(false);
    }

    private void onCardNumberFocusChange(View view, boolean b) {
        // The view and the focus flag are ignored; the binder is given the whole input layout.
        InputFocusBinder.syncFocus(cardNumberInput);
    }

    private void onExpiryFocusChange(View view, boolean b) {
        InputFocusBinder.syncFocus(expiryDateInput);
    }

    private void onClearExpiryClick(View view) {
        expiryDateInput.getEditText().setText("");
        expiryDateInput.setError(null);
        resendView.setEnabled(false);
    }

    private void onResendClick(View view) {
        viewModel.submit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_verification;
    }

    @Override
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this).get(CardDetailsViewModel.class);
    }
}
