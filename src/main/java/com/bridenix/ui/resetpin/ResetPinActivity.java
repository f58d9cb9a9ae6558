/*
 * Collects a PIN and its confirmation for a reset flow and relays them to SignUpViewModel: edits
 * of the first field go to onUsernameChanged and edits of the second to onPasswordChanged. Errors,
 * password toggle states and the submit button's enabled flag flow back through observed values.
 * Submitting calls onSubmit and system back calls invokeCancel. The view model instance is
 * requested as SignUpViewModel and cast to VM.
 */
package com.bridenix.ui.resetpin;

import android.text.Editable;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;

import org.apache.commons.lang3.StringUtils;

import app.signup.SignUpViewModel;

import app.config2.ViewUtils;

public class ResetPinActivity<VM extends SignUpViewModel> extends BaseActivity<VM> {

    public ActionableTextInputLayout pinInput;
    public ActionableTextInputLayout confirmPinInput;
    public Button submitButton;

    @Override
    public void initViews() {
        pinInput= findViewById(R.id.pin_input);
        confirmPinInput = findViewById(R.id.confirm_pin_input);
        submitButton = findViewById(R.id.primary_button);
    }

    @Override
    public void setupListeners() {
        // Errors for the first field are applied as given, including null, while confirmation
        // errors pass through showConfirmError.
        viewModel.getUsernameError().observe(this, pinInput::setError);
        viewModel.getMismatchError().observe(this, this::showConfirmError);
        viewModel.getInProgress().observe(this, pinInput::setPasswordVisibilityToggleEnabled);
        viewModel.getFinished().observe(this, confirmPinInput::setPasswordVisibilityToggleEnabled);

        // Written after the observers are attached, so both password visibility toggles are
        // switched on once the activity becomes active.
        viewModel.getInProgress().setValue(true);
        viewModel.getFinished().setValue(true);

        viewModel.getSubmitEnabled().observe(this, submitButton::setEnabled);
    }

    private void showConfirmError(String error) {
        // An error for which StringUtils.isEmpty returns true is cleared by passing null; any other value is
        // shown.
        confirmPinInput.setError(StringUtils.isEmpty(error) ? null : error);
    }

    @Override
    public void setupContent() {
        pinInput.setOnActionClickListener(this::clearPinFocus);
        confirmPinInput.setOnActionClickListener(this::clearConfirmFocus);

        pinInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((SignUpViewModel) getPinViewModel(ResetPinActivity.this)).onUsernameChanged(editable);
            }
        });

        confirmPinInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((SignUpViewModel) getConfirmViewModel(ResetPinActivity.this)).onPasswordChanged(editable);
            }
        });

        ViewUtils.setClickListener(submitButton, this::onSubmitClick);
    }

    /**
     * Both helpers return the same viewModel instance and differ only by name.
     */
    public static BaseViewModel getPinViewModel(ResetPinActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getConfirmViewModel(ResetPinActivity activity) {
        return activity.viewModel;
    }

    /**
     * Action icon clicks only drop focus from the inner edit text; they leave its contents as they
     * are.
     */
    private void clearPinFocus(View view) {
        pinInput.getEditText().clearFocus();
    }

    private void clearConfirmFocus(View view) {
        confirmPinInput.getEditText().clearFocus();
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.reset_pin_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pin;
    }

    @Override
    public VM createViewModel() {
        // The provider is asked for SignUpViewModel itself, and the result is cast to VM without a
        // check.
        return (VM) new ViewModelProvider(this).get(SignUpViewModel.class);
    }

    @Override
    public void onBackPressed() {
        viewModel.invokeCancel();
    }

    private void onSubmitClick(View view) {
        viewModel.onSubmit();
    }
}
