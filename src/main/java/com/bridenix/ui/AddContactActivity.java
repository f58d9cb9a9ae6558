/*
 * Collects a name and a mobile number, validates the number with an injected InputValidator and
 * returns a Contact under "tag.contact". Submit stays disabled until both fields hold text, and
 * each text change rechecks this. The validator is injected in setupData, and onSubmit relies on
 * it. Each field has a clear action that empties the text and removes its error.
 */
package com.bridenix.ui;

import android.content.Intent;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import app.core.AppState;
import app.loanform.InputFocusBinder;
import app.config2.ViewUtils;

import com.bridenix.R;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.MobileNumberInputLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;
import com.morkim.tectonic.usecase.MaybeValue;

import javax.inject.Inject;

import lib.ibm.model.Contact;
import lib.ibm.model.PhoneNumber;

import org.apache.commons.lang3.StringUtils;

public class AddContactActivity extends BaseActivity {

    public MobileNumberInputLayout mobileInput;
    public ActionableTextInputLayout nameInput;
    public Button submitButton;

    @Inject
    public InputValidator validator;

    private void onNameFocusChanged(View view, boolean hasFocus) {
        InputFocusBinder.syncFocus(nameInput);
    }

    private void onNameActionClick(View view) {
        nameInput.getEditText().setText("");
        nameInput.setError(null);
    }

    /**
     * Sets the icon from the edit text's current focus state rather than from the hasFocus
     * argument.
     */
    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        mobileInput.updateActionIcon(mobileInput.getEditText().isFocused());
    }

    private void onPhoneActionClick(View view) {
        mobileInput.getEditText().setText("");
        mobileInput.setError(null);
    }

    /**
     * Wraps the prefix and local part in a MaybeValue for the validator. A result of -5 or -4
     * shows the invalid-number error, -2 shows the not-allowed error and 0 returns the contact;
     * any other value leaves the screen unchanged with no error.
     */
    private void onSubmit(View view) {
        MaybeValue<PhoneNumber> params = new MaybeValue<>(new PhoneNumber(mobileInput.getPrefix(), mobileInput.getLocal()));
        int result = validator.validatePhoneNumber(params);
        switch (result) {
            case -5:
            case -4:
                mobileInput.setError(getString(R.string.invalid_mobile_number));
                break;
            case -2:
                mobileInput.setError(getString(R.string.mobile_number_not_allowed));
                break;
            case 0: {
                Contact contact = new Contact();
                contact.name = nameInput.getText();
                // Builds "+", then the prefix, then the local part, so prefix "1" and local
                // "5550100" become "+15550100" before formatting with the selected country's name
                // code.
                contact.phone = PhoneNumberUtils.formatNumber("+" + mobileInput.getPrefix() + mobileInput.getLocal(),
                        mobileInput.getCountryNameCode());
                // Reuses the launching intent as result data, so any extras it already carried are
                // returned together with the contact.
                Intent data = getIntent();
                data.putExtra("tag.contact", contact);
                setResult(RESULT_OK, data);
                finish();
            }
            break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_contact;
    }

    @Override
    public void initViews() {
        mobileInput = findViewById(R.id.mobileInput);
        nameInput = findViewById(R.id.name);
        submitButton = findViewById(R.id.submit);
    }

    @Override
    public void setupData() {
        AppState.getComponent().injectAddContact(this);
    }

    @Override
    public void setupContent() {
        nameInput.setEditTextOnFocusChangeListener(this::onNameFocusChanged);
        nameInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        nameInput.setOnActionClickListener(this::onNameActionClick);
        // Both action icons start in their unfocused state until a focus change updates them.
        nameInput.updateActionIcon(false);
        mobileInput.setEditTextOnFocusChangeListener(this::onPhoneFocusChanged);
        mobileInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        mobileInput.setOnActionClickListener(this::onPhoneActionClick);
        mobileInput.updateActionIcon(false);
        mobileInput.setCountryCodeEnabled(true);

        ViewUtils.setOnClickListener(submitButton, this::onSubmit);
    }

    /**
     * Enabled only when neither field is empty; for example, name "A" with an empty mobile field
     * keeps Submit disabled.
     */
    public final void updateSubmitButton() {
        submitButton.setEnabled(!StringUtils.isEmpty(nameInput.getText()) && !StringUtils.isEmpty(mobileInput.getText()));
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.add_contact_title);
    }
}
