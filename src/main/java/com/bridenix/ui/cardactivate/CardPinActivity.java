/*
 * Collects a new card PIN and its confirmation, feeding each field's text to CredentialsViewModel
 * and reflecting its state back onto the inputs and the submit button. Error and info messages
 * become field errors on the first and second input. getLoading and getFinished drive the two
 * fields' password visibility toggles, and getSubmitEnabled gates the submit button. Submit calls
 * submit on the view model, the menu calls cancel, and system back calls invokeCancel instead of
 * finishing the screen.
 */
package com.bridenix.ui.cardactivate;

import android.text.Editable;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import app.payment.viewmodel.CredentialsViewModel;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;

import app.util2.KeyboardUtil;

import org.apache.commons.lang3.StringUtils;

import app.config2.ViewUtils;

public class CardPinActivity<VM extends CredentialsViewModel>
        extends BaseActivity<VM> {

    public ActionableTextInputLayout pinInput;
    public ActionableTextInputLayout confirmPinInput;
    public Button submitButton;

    @Override
    public void initViews() {
        pinInput = findViewById(R.id.pin_input);
        confirmPinInput = findViewById(R.id.confirm_pin_input);
        submitButton = findViewById(R.id.submit_button);
    }

    @Override
    public void setupAnimations() {
        menuButton.setVisibility(View.VISIBLE);
        setMenuIcon(R.drawable.card_pin_menu_icon);
    }

    @Override
    public void setupListeners() {
        viewModel.getErrorMessage().observe(this, pinInput::setError);
        viewModel.getInfoMessage().observe(this, this::showConfirmError);
        viewModel.getLoading().observe(this, pinInput::setPasswordVisibilityToggleEnabled);
        viewModel.getFinished().observe(this, confirmPinInput::setPasswordVisibilityToggleEnabled);
        // Both values are set after their observers are attached, so the visibility toggles of
        // both fields are switched on once the observers are active.
        viewModel.getLoading().setValue(true);
        viewModel.getFinished().setValue(true);
        viewModel.getSubmitEnabled().observe(this, submitButton::setEnabled);
    }

    @Override
    public void setupContent() {
        pinInput.setOnActionClickListener(this::clearPinFocus);
        confirmPinInput.setOnActionClickListener(this::clearConfirmFocus);
        // After each edit, the PIN field's text goes to onUsernameChanged and the confirmation
        // field's text goes to onPasswordChanged.
        pinInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.onUsernameChanged(editable);
            }
        });
        confirmPinInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.onPasswordChanged(editable);
            }
        });
        ViewUtils.setOnClick(submitButton, this::onSubmitClick);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.card_activation_title);
    }

    @Override
    public void closeActivity() {
        // The activity is finished first and the keyboard is hidden afterwards, within the same
        // call.
        finish();
        KeyboardUtil.hideKeyboard(this);
    }

    @Override
    public VM createViewModel() {
        // The provider returns a CredentialsViewModel scoped to this activity, which is then cast
        // to the VM type a subclass declares.
        return (VM) new ViewModelProvider(this).get(CredentialsViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity here; handling is left to
        // invokeCancel.
        viewModel.invokeCancel();
    }

    private void showConfirmError(String message) {
        // When StringUtils.isEmpty holds for the message, the error is cleared with null instead of being
        // shown.
        confirmPinInput.setError(StringUtils.isEmpty(message) ? null : message);
    }

    /**
     * The action icon only takes focus away from the field; its text is left as it is.
     */
    private void clearPinFocus(View view) {
        pinInput.getEditText().clearFocus();
    }

    private void clearConfirmFocus(View view) {
        confirmPinInput.getEditText().clearFocus();
    }

    private void onSubmitClick(View view) {
        viewModel.submit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_pin;
    }

    @Override
    public void onMenuAction() {
        viewModel.cancel();
    }
}
