/*
 * Lets the user choose or type a top-up amount for a prepaid card and submit it through
 * SolroTixViewModel. Preset amounts and the currency arrive separately through live data, and the
 * amount picker is filled only once both are known, whichever comes first. Typed text goes through
 * a thousands-separator formatter and is then sent to the view model, while picking a preset sends
 * its integer value instead. The view model decides whether pay is enabled, and the pay button
 * submits the typed amount without its currency suffix.
 */
package com.bridenix.ui.prepaidcardpayment;

import android.text.Editable;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.AmountInputLayout;
import com.bridenix.ui.comp.AmountPickerLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;

import lib.ibm.utils.ui.AmountTextView;

import app.util2.KeyboardUtil;

import app.solrotix.SolroTixViewModel;

import app.config2.ViewUtils;

import text.numeric.NumberFormats;

public class PrePaidCardPaymentActivity extends BaseActivity<SolroTixViewModel> {

    public AmountInputLayout amountInput;
    public AmountPickerLayout amountPicker;
    public Button payButton;
    /**
     * Picker inputs are cached so that whichever of the two live data values arrives last can
     * still build the picker.
     */
    public String currency;
    public int[] amountChoices;

    /**
     * A preset is treated as chosen when its view gains focus, and the amount is cut to an int, so
     * 25.9 becomes 25.
     */
    private void onAmountPicked(View view, boolean hasFocus) {
        if (hasFocus) {
            KeyboardUtil.hideKeyboard(this);
            AmountTextView valueView = (AmountTextView) view;
            double amount = valueView.getAmount();
            viewModel.selectAmount((int) amount);
        }
    }

    /**
     * The boxed Integer array is copied into an int array because the picker's fillAmounts takes
     * an int array.
     */
    private void onChoicesLoaded(Integer[] options) {
        amountChoices = new int[options.length];
        for (int i = 0; i < options.length; i++) {
            amountChoices[i] = options[i];
        }
        refreshPicker();
    }

    private void onCurrencyLoaded(String currency) {
        this.currency = currency;
        this.amountInput.setCurrency(currency);
        refreshPicker();
    }

    /**
     * The selected amount is written to the input as plain digits, which fires the text watchers,
     * so it is formatted and sent back to the view model as text.
     */
    private void onAmountLoaded(Integer amount) {
        this.amountInput.setText(Integer.toString(amount));
    }

    private void setPayEnabled(Boolean enabled) {
        payButton.setEnabled(enabled);
    }

    private void onAmountFocusChanged(View view, boolean hasFocus) {
        // The action icon follows whether the edit text itself has focus.
        amountInput.updateActionIcon(amountInput.getEditText().isFocused());
    }

    /**
     * The clear action empties the text and removes any error shown by the layout.
     */
    private void onAmountClear(View view) {
        amountInput.getEditText().setText("");
        amountInput.setError(null);
    }

    private void onPayClick(View view){
        viewModel.submitTopUp(amountInput.getAmountWithoutCurrencySuffix());
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_prepaid_card_payment;
    }

    @Override
    public SolroTixViewModel createViewModel() {
        return new ViewModelProvider(this).get(SolroTixViewModel.class);
    }

    @Override
    public void initViews(){
        amountInput = findViewById(R.id.prePaidCardPaymentInput);
        amountPicker = findViewById(R.id.prePaidCardPaymentAmountPicker);
        payButton = findViewById(R.id.prePaidCardPaymentPayButton);
    }

    @Override
    public void setupAnimations() {
        // The amount starts with a non-focused icon and no automatic formatting by the layout,
        // since the thousands watcher formats instead; pay starts disabled and takes focus so the
        // amount field does not open the keyboard on entry.
        amountInput.updateActionIcon(false);
        amountInput.setAutoFormat(false);

        payButton.setEnabled(false);
        payButton.requestFocus();
    }

    @Override
    public void setupListeners(){
        viewModel.getAmountOptions().observe(this, this::onChoicesLoaded);
        viewModel.getCardText().observe(this, this::onCurrencyLoaded);
        viewModel.getSelectedAmount().observe(this, this::onAmountLoaded);
        viewModel.getSubmitEnabled().observe(this, this::setPayEnabled);
    }

    @Override
    public void setupContent(){
        // Only whole amounts are allowed. The formatter is registered before the forwarding
        // watcher, so it is the first to react to each change.
        NumberFormats.ThousandsTextWatcher.Builder thousandsBuilder = new NumberFormats.ThousandsTextWatcher.Builder();
        thousandsBuilder.setAllowDecimal(false);
        amountInput
                .getEditText()
                .addTextChangedListener(thousandsBuilder.build());

        amountInput
                .getEditText()
                .addTextChangedListener(
                        new TextWatcherAdapter() {

                            @Override
                            public void afterTextChanged(Editable s) {
                                viewModel.setAmountText(s.toString());
                            }
                        });

        amountInput.setEditTextOnFocusChangeListener(this::onAmountFocusChanged);
        amountInput.setOnActionClickListener(this::onAmountClear);

        ViewUtils.setOnClickListener(payButton, this::onPayClick);
    }

    /**
     * Does nothing until both the choices and the currency are non-null, so calling it early from
     * either loader is harmless.
     */
    public final void refreshPicker() {
        if (amountChoices != null && currency != null) {
            amountPicker.fillAmounts(amountChoices, currency, this::onAmountPicked);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is passed to the view model's cancel instead of finishing the activity directly.
        viewModel.invokeCancel();
    }
}
