/*
 * Provides a shared password-change screen for any ChangePasswordViewModel subtype, with concrete
 * subclasses choosing the exact view model. Each of the three password fields forwards every edit
 * to the view model through its own text watcher. The view model answers through live data that
 * sets the header message, field errors and hints, password visibility toggles and whether submit
 * is enabled. Submit and back presses are passed to the view model rather than handled here, so
 * validation and navigation stay in the view model.
 */
package com.bridenix.ui.newpassword;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;

import app.config2.ViewUtils;

import app.password.ChangePasswordViewModel;

import javax.inject.Inject;

public abstract class NewPasswordActivity<VM extends ChangePasswordViewModel> extends BaseActivity<VM> {

    public TextView messageText;
    public ActionableTextInputLayout passwordLayout;
    public ActionableTextInputLayout newPasswordLayout;
    public ActionableTextInputLayout confirmPasswordLayout;
    public Button submitButton;

    @Inject
    public InputValidator dependency;

    private void setMessage(String s) {
        this.messageText.setText(s);
    }

    /**
     * The observed Boolean is unboxed, so the live data must never emit null; true shows the
     * current password field and false removes it from the layout with GONE.
     */
    private void setPasswordLayoutVisible(Boolean isBlocked) {
        this.passwordLayout.setVisibility(isBlocked ? View.VISIBLE : View.GONE);
    }

    private void setPasswordError(String s) {
        this.passwordLayout.setError(s);
    }

    private void setNewPasswordHint(String s) {
        this.newPasswordLayout.setHint(s);
    }

    private void setNewPasswordError(String s) {
        this.newPasswordLayout.setError(s);
    }

    private void setConfirmPasswordHint(String s) {
        this.confirmPasswordLayout.setHint(s);
    }

    private void setConfirmPasswordError(String s) {
        this.confirmPasswordLayout.setError(s);
    }

    private void onSubmitClick(View view) {
        this.viewModel.submit();
    }

    /**
     * The action icons on the input layouts only clear focus from their field; they do not change
     * the text or the view model.
     */
    private void onPasswordActionClick(View view) {
        passwordLayout.getEditText().clearFocus();
    }

    private void onNewPasswordActionClick(View view) {
        newPasswordLayout.getEditText().clearFocus();
    }

    private void onConfirmPasswordActionClick(View view) {
        confirmPasswordLayout.getEditText().clearFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_new_password;
    }

    @Override
    public void initViews(){
        this.messageText = findViewById(R.id.newPasswordMessageTV);
        this.passwordLayout = findViewById(R.id.newPasswordInputLayout);
        this.newPasswordLayout = findViewById(R.id.newPasswordConfirmPasswordLayout);
        this.confirmPasswordLayout = findViewById(R.id.newPasswordConfirmPasswordInputLayout);
        this.submitButton = findViewById(R.id.newPasswordSubmitBTN);
    }

    @Override
    public void setupListeners(){
        // Each observer copies one view model value into one view, so the screen holds no password
        // state of its own and can be rebuilt from the view model after a configuration change.
        this.viewModel.getHeaderData().observe(this, this::setMessage);
        this.viewModel.getLoadingData2().observe(this, this::setPasswordLayoutVisible);
        this.viewModel.getCurrentPasswordError().observe(this, this::setPasswordError);
        this.viewModel.getNewPasswordError().observe(this, this::setNewPasswordHint);
        this.viewModel.getConfirmPasswordError().observe(this, this::setNewPasswordError);
        this.viewModel.getMessageData().observe(this, this::setConfirmPasswordHint);
        this.viewModel.getNewPasswordData().observe(this, this::setConfirmPasswordError);
        // Visibility toggles are switched on or off per field by separate view model values, so a
        // field can hide its toggle while the others keep theirs.
        this.viewModel.getSuccessData().observe(this, passwordLayout::setPasswordVisibilityToggleEnabled);
        this.viewModel.getButtonData().observe(this, newPasswordLayout::setPasswordVisibilityToggleEnabled);
        this.viewModel.getDialogData().observe(this, confirmPasswordLayout::setPasswordVisibilityToggleEnabled);
        this.viewModel.getSubmitEnabledData().observe(this, submitButton::setEnabled);
    }

    @Override
    public void setupContent(){

        passwordLayout.setOnActionClickListener(this::onPasswordActionClick);
        // afterTextChanged sends the full current text on every change, including deletions, so
        // the view model always has the latest value of each field to check before submit is
        // enabled.
        passwordLayout
                .getEditText()
                .addTextChangedListener(
                        new TextWatcherAdapter() {
                            @Override
                            public void afterTextChanged(Editable editable) {
                                viewModel.setCurrentPassword(editable.toString());
                            }
                        }
                );

        newPasswordLayout.setOnActionClickListener(this::onNewPasswordActionClick);
        newPasswordLayout
                .getEditText()
                .addTextChangedListener(
                        new TextWatcherAdapter() {
                            @Override
                            public void afterTextChanged(Editable editable) {
                                viewModel.setNewPassword(editable.toString());
                            }
                        }
                );

        confirmPasswordLayout.setOnActionClickListener(this::onConfirmPasswordActionClick);
        confirmPasswordLayout
                .getEditText()
                .addTextChangedListener(
                        new TextWatcherAdapter() {
                            @Override
                            public void afterTextChanged(Editable editable) {
                                viewModel.setConfirmPassword(editable.toString());
                            }
                        }
                );

        // Submit starts disabled and is enabled only through the submit-enabled live data, so a
        // tap cannot reach the view model before it has checked the inputs.
        submitButton.setEnabled(false);
        // Clicks go through ViewUtils rather than a plain listener and end in viewModel.submit,
        // which reads the values already pushed by the text watchers.
        ViewUtils.setOnClickListener(submitButton, this::onSubmitClick);
    }

    @Override
    public String getDefaultTitle() {
        return this.getString(R.string.new_password_title);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; the view model's cancel decides where
        // navigation goes.
        this.viewModel.invokeCancel();
    }
}
