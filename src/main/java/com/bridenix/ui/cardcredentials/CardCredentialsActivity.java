/*
 * Collects the three card fields, forwards each edit to the LoginViewModel, and mirrors the view
 * model's error and enabled state back onto the screen. setupListeners and setupContent both use
 * the fields that initViews looks up, so initViews has to run before either of them. Submit and
 * back both pass control to the view model, and this activity does not decide the next step
 * itself.
 */
package com.bridenix.ui.cardcredentials;

import android.text.Editable;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;

import app.config2.ViewUtils;
import app.login2.LoginViewModel;

/**
 * Card credentials step of registering or resetting a password with a credit card: national ID,
 * card number and expiry date (MM/YY). The view model hands them to the flow in that order; its
 * errors come back per field (national ID, card number, expiry).
 */
public class CardCredentialsActivity extends BaseActivity<LoginViewModel> {

    /**
     * Looked up once in initViews and null until then.
     */
    public ActionableTextInputLayout nationalIdInput;
    public ActionableTextInputLayout cardNumberInput;
    public ActionableTextInputLayout expiryDateInput;
    public Button submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_credentials;
    }

    @Override
    public LoginViewModel createViewModel() {
        return new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.card_credentials_title);
    }

    @Override
    public void initViews() {
        nationalIdInput = findViewById(R.id.national_id_input);
        cardNumberInput = findViewById(R.id.card_number_input);
        expiryDateInput = findViewById(R.id.expiry_date_input);
        submitButton = findViewById(R.id.submit_button);
    }

    @Override
    public void setupListeners() {
        // Each observer is tied to this activity's lifecycle, so values arrive only while the
        // screen is active, and observation ends when the activity is destroyed.
        viewModel.getEmailError().observe(this, nationalIdInput::setError);
        viewModel.getPasswordError().observe(this, cardNumberInput::setError);
        viewModel.getGeneralError().observe(this, expiryDateInput::setError);
        // Only the view model decides when Submit can be used, and the disabled state set in
        // setupContent lasts until it posts a value.
        viewModel.getSubmitEnabled().observe(this, submitButton::setEnabled);
    }

    @Override
    public void setupContent() {
        // Submit starts disabled so nothing can be sent before the view model has judged the
        // input.
        submitButton.setEnabled(false);
        nationalIdInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Typing clears the error shown on this field at once, and an error appears again
                // only if the view model posts a new one.
                nationalIdInput.setError(null);
                viewModel.setPassword(s.toString());
            }
        });
        cardNumberInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                cardNumberInput.setError(null);
                viewModel.setEmail(s.toString());
            }
        });
        expiryDateInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                expiryDateInput.setError(null);
                viewModel.setName(s.toString());
            }
        });
        ViewUtils.setClickListener(submitButton, this::onSubmitClicked);
    }

    private void onSubmitClicked(View view) {
        viewModel.submit();
    }

    @Override
    public void onBackPressed() {
        // The super call is skipped, so this method does not close the activity; the view model's
        // cancel decides what the flow does next.
        viewModel.invokeCancel();
    }
}
