/*
 * Binds the PaymentViewModel's texts, icons, amounts and visibility flags to the overview layout,
 * and sends Confirm to the view model. Each amount and its currency code arrive on separate
 * LiveData, so an amount is redrawn both when its number changes and when its code changes, using
 * the last code kept in the currency fields. The screen only formats what the view model posts and
 * computes no amounts itself.
 */
package com.bridenix.ui.confirmtransfer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.config2.ViewUtils;
import app.payment2.PaymentViewModel;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import java.util.Locale;

/**
 * The overview step of a payment or transfer (PaymentOverviewView): from which account, to whom,
 * the amount with its fees, tax and exchange rate. Confirm hands the step back to the flow through
 * the view model's listener; back undoes to the amount step.
 */
public class ConfirmTransferActivity extends BaseActivity<PaymentViewModel> {

    /**
     * Filled in initViews; setupListeners and setupContent rely on these being set.
     */
    public ImageView accountIcon;
    public TextView accountTitle;
    public TextView accountNumber;
    public ImageView beneficiaryIcon;
    public TextView beneficiaryName;
    public TextView beneficiaryNote;
    public TextView beneficiaryDetails;
    public TextView amountLabel;
    public TextView amountText;
    public TextView convertedAmountText;
    public TextView rateText;
    public TextView totalText;
    public Button confirmButton;

    /** The currency codes the amounts are shown with, as the view model posts them. */
    public String currency = "";
    /**
     * Starts empty so an amount that arrives before its currency still prints, just without a
     * code.
     */
    public String beneficiaryCurrency = "";

    @Override
    public void initViews() {
        accountIcon = findViewById(R.id.confirm_account_icon);
        accountTitle = findViewById(R.id.confirm_account_title);
        accountNumber = findViewById(R.id.confirm_account_number);
        beneficiaryIcon = findViewById(R.id.confirm_beneficiary_icon);
        beneficiaryName = findViewById(R.id.confirm_beneficiary_name);
        beneficiaryNote = findViewById(R.id.confirm_beneficiary_note);
        beneficiaryDetails = findViewById(R.id.confirm_beneficiary_details);
        amountLabel = findViewById(R.id.confirm_amount_label);
        amountText = findViewById(R.id.confirm_amount);
        convertedAmountText = findViewById(R.id.confirm_converted_amount);
        rateText = findViewById(R.id.confirm_rate);
        totalText = findViewById(R.id.confirm_total);
        confirmButton = findViewById(R.id.confirm_button);
    }

    @Override
    public void setupListeners() {
        viewModel.getTitleText().observe(this, accountTitle::setText);
        viewModel.getNumberText().observe(this, accountNumber::setText);
        viewModel.getIconRes().observe(this, res -> setImage(accountIcon, res));
        viewModel.getNameIconRes().observe(this, res -> setImage(beneficiaryIcon, res));
        viewModel.getNameText().observe(this, beneficiaryName::setText);
        viewModel.getNoteText().observe(this, beneficiaryNote::setText);
        viewModel.getDetailsText().observe(this, beneficiaryDetails::setText);
        viewModel.getAmountLabel().observe(this, amountLabel::setText);
        // When the code arrives after the amounts, they are redrawn from the current LiveData
        // values; a value not yet posted is null and is skipped.
        viewModel.getBalanceText().observe(this, code -> {
            currency = code;
            showAmount(amountText, viewModel.getAmount().getValue(), currency);
            showAmount(totalText, viewModel.getTotalAmount().getValue(), currency);
        });
        viewModel.getBeneficiaryBalanceText().observe(this, code -> {
            beneficiaryCurrency = code;
            showAmount(convertedAmountText, viewModel.getRoundedAmount().getValue(), beneficiaryCurrency);
        });
        // These amount observers use whichever code was received last, and the currency observers
        // above cover the reverse order of arrival.
        viewModel.getAmount().observe(this, amount -> showAmount(amountText, amount, currency));
        viewModel.getTotalAmount().observe(this, total -> showAmount(totalText, total, currency));
        viewModel.getRoundedAmount().observe(this, amount -> showAmount(convertedAmountText, amount, beneficiaryCurrency));
        viewModel.getMessageText().observe(this, rateText::setText);
        viewModel.getShowNoteFlag().observe(this, show -> setVisible(beneficiaryNote, show));
        viewModel.getShowSubtitleFlag().observe(this, show -> setVisible(beneficiaryDetails, show));
        viewModel.getShowAmountFlag().observe(this, show -> setVisible(amountText, show));
        // One flag shows or hides both the converted amount and the rate line together.
        viewModel.getShowPaymentFlag().observe(this, show -> {
            setVisible(convertedAmountText, show);
            setVisible(rateText, show);
        });
        viewModel.getShowIconFlag().observe(this, show -> setVisible(beneficiaryIcon, show));
    }

    @Override
    public void setupContent() {
        ViewUtils.setOnClickListener(confirmButton, this::onConfirmClick);
    }

    private void onConfirmClick(View v) {
        // One tap only: the flow moves on to the one-time code and the result.
        confirmButton.setEnabled(false);
        viewModel.submit();
    }

    private static void setImage(ImageView view, Integer res) {
        // Null or 0 means no icon was posted, so the current image is left in place.
        if (res != null && res != 0) view.setImageResource(res);
    }

    private static void setVisible(View view, Boolean visible) {
        // A null flag counts as false and hides the view, and GONE also removes its space from the
        // layout.
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    private static void showAmount(TextView view, Double amount, String currency) {
        if (amount != null) {
            // Locale.ENGLISH fixes the separators: 1234.5 with USD prints 1,234.50 USD, and with a
            // null or empty code the trailing space is trimmed to give 1,234.50. A null amount
            // leaves the old text unchanged.
            view.setText(String.format(Locale.ENGLISH, "%,.2f %s", amount, currency == null ? "" : currency).trim());
        }
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.transfer_title);
    }

    @Override
    public PaymentViewModel createViewModel() {
        return new ViewModelProvider(this).get(PaymentViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_transfer;
    }
}
