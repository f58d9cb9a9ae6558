/*
 * Runs a transfer-amount screen that shows the view model's state in its views and sends user
 * edits and selections back to that view model. initViews binds the view fields, setupListeners
 * ties each view model LiveData to one small show or set method, and setupContent attaches the
 * text watchers, selection listeners and click handlers that call back into the view model. The
 * inherited viewModel field and the view fields are shared by all of these methods. The amount
 * field is the one place where data flows both ways, so amountWatcher is detached while the view
 * model writes into it.
 */
package com.bridenix.ui.transferamount;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import adapter.ItemArrayAdapter;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.AmountInputLayout;
import com.bridenix.ui.comp.AmountPickerLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.NoOpItemSelectedListener;
import com.bridenix.ui.comp.TextWatcherAdapter;

import app.loanform.InputFocusBinder;
import text.numeric.NumberFormats.ThousandsTextWatcher;
import app.util2.KeyboardUtil;
import app.transfer.TransferViewModel;
import app.config2.ViewUtils;

import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

/**
 * The view fields are public and stay null until initViews assigns them. Every show method and
 * listener below dereferences them without a check, so they must not run before initViews.
 */
public class TransferAmountActivity extends BaseActivity<TransferViewModel> {
    public View primaryView, secondaryView, feeView;
    public DropDownLayout accountDropDown;
    public AmountInputLayout amountInput;
    public AmountTextView rateAmountView;
    public ActionableTextInputLayout noteInput;
    public AmountPickerLayout amountPicker;
    public Button confirmButton;
    public AmountInputLayout totalInput;
    public AmountInputLayout feeInput;
    public TextView confirmTextView;
    public TextView summaryTextView;
    public ActionableTextInputLayout balanceInput;
    public ActionableTextInputLayout balanceLabelInput;
    public TextView feeNoticeView;
    public DropDownLayout optionDropDown;
    public DropDownLayout beneficiaryDropDown;
    public ActionableTextInputLayout referenceInput;


    /**
     * This watcher is kept in a field so that showAmount can remove and re-add the same instance.
     * It sends the amount without its currency suffix, plus whether the amount field currently has
     * focus.
     */
    public TextWatcher amountWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            viewModel.onAmountChanged(amountInput.getAmountWithoutCurrencySuffix(), amountInput.getEditText().hasFocus());
        }
    };

    /**
     * Like the other Boolean setters here, this maps true to VISIBLE and false to GONE. A null
     * value would throw NullPointerException when the ternary unboxes it.
     */
    private void showFeeView(Boolean bool) {
        feeView.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    private void showAccountError(String str) {
        accountDropDown.setError(str);
    }

    private void showRateAmount(Double amount) {
        rateAmountView.setAmount(amount);
    }

    private void showRateCurrency(String currencyCode) {
        rateAmountView.setCurrency(currencyCode);
    }

    // Detach the watcher so setting the amount programmatically does not echo back to the view model.
    private void showAmount(String str) {
        amountInput.getEditText().removeTextChangedListener(amountWatcher);
        amountInput.setAmount(str);
        // Only amountWatcher is taken off while the amount is set. The thousands-separator watcher
        // added in setupContent stays attached, and re-adding amountWatcher lets later typing
        // reach the view model again.
        amountInput.getEditText().addTextChangedListener(amountWatcher);
    }

    private void showAmountCurrency(String currencyCode) {
        amountInput.setCurrency(currencyCode);
    }

    /**
     * Each picker amount view calls this on focus changes. Only gaining focus acts: it hides the
     * keyboard and passes that view's amount to the view model. The cast assumes the view is an
     * AmountTextView.
     */
    private void onPickerAmountFocused(View view, boolean hasFocus) {
        if (hasFocus) {
            KeyboardUtil.hideKeyboard(this);
            viewModel.setAmount(((AmountTextView) view).getAmount());
        }
    }

    private void showAmountOptions(Integer[] options) {
        // Unboxes each Integer into an int array for fillAmounts, so {100, 500} becomes [100,
        // 500]. A null entry would throw NullPointerException, and an empty array gives an empty
        // picker. The currency used is whatever amountInput holds when this runs.
        int[] amounts = new int[options.length];
        for (int i = 0; i < options.length; i++) {
            amounts[i] = options[i];
        }
        amountPicker.fillAmounts(amounts, amountInput.getCurrency(), this::onPickerAmountFocused);
    }

    private void showAccounts(List items) {
        // Each call installs a new adapter over the given list, using the same row layout as the
        // option and beneficiary dropdowns.
        accountDropDown.setAdapter(new ItemArrayAdapter(this, R.layout.X3, items));
    }

    private void selectAccountAt(Integer selectedAccountIndex) {
        accountDropDown.setSelection(selectedAccountIndex);
    }

    private void showTotal(String totalText) {
        totalInput.setCurrency(totalText);
    }

    private void showTotalHint(String label) {
        totalInput.setHint(label);
    }

    private void showFee(String feeAmount) {
        feeInput.setAmount(feeAmount);
    }

    private void showFeeHint(String amountHint) {
        feeInput.setHint(amountHint);
    }

    private void showConfirmText(String str) {
        confirmTextView.setText(str);
    }

    private void showBalance(String str) {
        balanceInput.setText(str);
    }

    private void showBalanceLabel(String str) {
        balanceLabelInput.setText(str);
    }

    private void showFeeNotice(Boolean bool) {
        feeNoticeView.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    private void showBeneficiaryDropDown(Boolean bool) {
        beneficiaryDropDown.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    private void showReferenceInput(Boolean visible) {
        referenceInput.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showOptions(List list) {
        optionDropDown.setAdapter(new ItemArrayAdapter(this, R.layout.X3, list));
    }

    private void showBeneficiaries(List list) {
        beneficiaryDropDown.setAdapter(new ItemArrayAdapter(this, R.layout.X3, list));
    }

    private void setConfirmEnabled(Boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    /**
     * Both balance fields always share one visibility.
     */
    private void showBalanceInputs(Boolean valid) {
        balanceInput.setVisibility(valid ? View.VISIBLE : View.GONE);
        balanceLabelInput.setVisibility(valid ? View.VISIBLE : View.GONE);
    }

    private void showAccountDropDown(Boolean visible) {
        accountDropDown.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The two containers are inverse: true shows secondaryView and hides primaryView, and false
     * does the reverse, so exactly one of them is visible.
     */
    private void toggleContainers(Boolean visible) {
        primaryView.setVisibility(visible ? View.GONE : View.VISIBLE);
        secondaryView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showSummary(String str) {
        summaryTextView.setText(str);
    }

    private void showOptionDropDown(Boolean visible) {
        optionDropDown.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Ignores the flag it is passed and reads the edit text's current focus instead.
     */
    private void onAmountFocusChanged(View view, boolean b) {
        amountInput.updateActionIcon(amountInput.getEditText().isFocused());
    }

    /**
     * Setting the text fires amountWatcher, so the view model also receives the now-empty amount.
     * The error is then cleared.
     */
    private void clearAmount(View view) {
        amountInput.getEditText().setText("");
        amountInput.setError(null);
    }

    private void onReferenceFocusChanged(View v, boolean focus) {
        InputFocusBinder.syncFocus(referenceInput);
    }

    /**
     * Clearing the text fires the reference watcher, which sends the empty value on to
     * onReferenceChanged.
     */
    private void clearReference(View v) {
        referenceInput.getEditText().setText("");
        referenceInput.setError(null);
    }

    private void clearNote(View v) {
        noteInput.getEditText().setText("");
        noteInput.setError(null);
    }

    private void onConfirmClicked(View view) {
        viewModel.submit();
    }

    /**
     * Looks up every view field by id. This has to happen before setupListeners or setupContent
     * touch any of those fields.
     */
    @Override
    public void initViews() {
        primaryView = findViewById(R.id.Aj);
        secondaryView = findViewById(R.id.Ni);
        feeView = findViewById(R.id.Gf);

        accountDropDown = findViewById(R.id.Sc);

        amountInput = findViewById(R.id.l3);

        noteInput = findViewById(R.id.ef);
        amountPicker = findViewById(R.id.B0);

        confirmButton = findViewById(R.id.u1);

        rateAmountView = findViewById(R.id.M0);
        confirmTextView = findViewById(R.id.J5);
        totalInput = findViewById(R.id.m3);

        feeInput = findViewById(R.id.n3);

        balanceInput = findViewById(R.id.if__2);
        balanceLabelInput = findViewById((R.id.jf));
        feeNoticeView = findViewById(R.id.H7);
        optionDropDown = findViewById((R.id.Mc));

        beneficiaryDropDown = findViewById(R.id.dd);

        referenceInput = findViewById(R.id.Ye);

        summaryTextView = findViewById(R.id.Hf);
    }

    @Override
    public TransferViewModel createViewModel() {
        return new ViewModelProvider(this).get(TransferViewModel.class);
    }

    @Override
    public void setupListeners() {
        // Each observer is tied to this activity's lifecycle, so callbacks run on the main thread
        // only while the activity is started. A LiveData that already holds a value delivers it
        // once the activity becomes active.
        viewModel.getEditable().observe(this, this::showAccountDropDown);
        viewModel.getTransferFlag().observe(this, this::toggleContainers);
        viewModel.getSummaryMessage().observe(this, this::showSummary);
        viewModel.getOwnAccountFlag().observe(this, this::showOptionDropDown);
        viewModel.getFeeVisible().observe(this, this::showFeeView);
        viewModel.getErrorText().observe(this, this::showAccountError);
        viewModel.getRateValue().observe(this, this::showRateAmount);
        viewModel.getRateText().observe(this, this::showRateCurrency);
        // The limit text goes through showAmount, so this write does not echo back into
        // onAmountChanged.
        viewModel.getLimitText().observe(this, this::showAmount);
        viewModel.getFeeText().observe(this, this::showAmountCurrency);
        viewModel.getAmountOptions().observe(this, this::showAmountOptions);
        viewModel.getAccountLabels().observe(this, this::showAccounts);
        viewModel.getSelectedAccountIndex().observe(this, this::selectAccountAt);
        viewModel.getTotalText().observe(this, this::showTotal);
        viewModel.getAccountNameText().observe(this, this::showTotalHint);
        viewModel.getFeeAmount().observe(this, this::showFee);
        viewModel.getAmountHint().observe(this, this::showFeeHint);
        viewModel.getConfirmText().observe(this, this::showConfirmText);
        viewModel.getBalanceText().observe(this, this::showBalance);
        viewModel.getBalanceLabel().observe(this, this::showBalanceLabel);
        viewModel.getFeeEnabled().observe(this, this::showFeeNotice);
        viewModel.getHasBeneficiaries().observe(this, this::showBeneficiaryDropDown);
        viewModel.getFeeWarning().observe(this, this::showReferenceInput);
        viewModel.getWarnings().observe(this, this::showOptions);
        viewModel.getBeneficiaryNames().observe(this, this::showBeneficiaries);
        viewModel.getConfirmEnabled().observe(this, this::setConfirmEnabled);
        viewModel.getValidFlag().observe(this, this::showBalanceInputs);
    }

    @Override
    public void setupContent() {
        // The formatter is added before amountWatcher, so on every change it is called ahead of
        // the watcher that reports to the view model.
        amountInput.getEditText().addTextChangedListener(new ThousandsTextWatcher.Builder().build());
        amountInput.getEditText().addTextChangedListener(amountWatcher);

        amountInput.setEditTextOnFocusChangeListener(this::onAmountFocusChanged);
        amountInput.setOnActionClickListener(this::clearAmount);

        accountDropDown.setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectAccount(position);
            }
        });

        totalInput.getEditText().addTextChangedListener(new ThousandsTextWatcher.Builder().build());

        // Total edits go through the same onAmountChanged as the amount field. Here the raw
        // editable text is passed, not a suffix-stripped amount, together with the total field's
        // focus.
        totalInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onAmountChanged(s.toString(), totalInput.getEditText().hasFocus());
            }
        });

        feeInput.getEditText().addTextChangedListener(new ThousandsTextWatcher.Builder().build());

        // Fee edits pass the raw text and the fee field's focus state to onFeeChanged.
        feeInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onFeeChanged(s.toString(), feeInput.getEditText().hasFocus());
            }
        });

        optionDropDown.setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectOption(position);
            }
        });

        // After selectItem, the reference text is cleared. That fires the reference watcher below,
        // so onReferenceChanged sees empty text for each new beneficiary.
        beneficiaryDropDown.setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectItem(position);
                referenceInput.setText("");
            }
        });
        referenceInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onReferenceChanged(s);
            }
        });
        referenceInput.setEditTextOnFocusChangeListener(this::onReferenceFocusChanged);
        referenceInput.setOnActionClickListener(this::clearReference);
        // The reference, note and amount action icons all start in their unfocused state.
        referenceInput.updateActionIcon(false);


        noteInput.setOnActionClickListener(this::clearNote);
        noteInput.updateActionIcon(false);
        // Every change to the note, including the clear done by clearNote, is pushed to the view
        // model as a string.
        noteInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setNote(s.toString());
            }
        });
        ViewUtils.setClickListener(confirmButton, this::onConfirmClicked);
        amountInput.updateActionIcon(false);
        // Confirm stays disabled until getConfirmEnabled emits true. Requesting focus on the
        // button means no text input starts out focused.
        confirmButton.setEnabled(false);
        confirmButton.requestFocus();
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.wf);
    }

    /**
     * Does not call super, so back does not finish the activity here; it only asks the view model
     * to cancel.
     */
    @Override
    public void onBackPressed() {
        viewModel.invokeCancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.q1;
    }
}
