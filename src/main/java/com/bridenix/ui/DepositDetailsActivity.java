/*
 * Shows the details of one term deposit account. The account id arrives as an intent extra and is
 * resolved through the injected AccountRegistry. The account is then handed to a
 * TermDepositViewModel whose observable fields each feed one view. onCreate sets the layout,
 * injects dependencies and binds views before anything reads them. It attaches every observer
 * before calling populate, so each value the view model publishes lands in its wired view.
 */
package com.bridenix.ui;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.banking.AccountRegistry;
import app.core.AppState;
import app.util2.CurrencyFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.R;
import com.bridenix.model.TermDepositAccount;

import java.util.Currency;

import javax.inject.Inject;

import lib.ibm.utils.ui.AmountTextView;

public class DepositDetailsActivity extends BaseActivity {

    /**
     * The caller must put the account id string under this key, because onCreate reads it to look
     * the account up.
     */
    public static final String accountExtraKey = "tag.produce.id";

    @BindView(3482)
    public TextView accountNumber;

    @BindView(3532)
    public TextView interestRate;

    @BindView(3533)
    public TextView interestRedeemAccount;

    @BindView(3483)
    public TextView loanType;

    @BindView(3542)
    public TextView maturityDate;

    @BindView(3555)
    public TextView openingDate;

    @BindView(3558)
    public AmountTextView principalAmount;

    @BindView(3559)
    public TextView principalRedeemAccount;

    @BindView(3561)
    public TextView renewOnMaturity;

    @BindView(3562)
    public TextView renewWithInterest;

    @BindView(3577)
    public TextView tenure;

    @Inject
    public AccountRegistry accountRepository;

    public TermDepositAccount account;
    public TermDepositViewModel viewModel;

    /**
     * Builds a formatter for this context and currency so the principal amount is rendered in that
     * currency.
     */
    private void setPrincipalCurrency(Currency currency) {
        principalAmount.setCurrency(CurrencyFormatter.getCurrencyFormat(this, currency));
    }

    private void setTenure(String tenure) {
        this.tenure.setText(formatTenure(tenure));
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.u4);
    }

    /**
     * Appends the singular or plural unit text after the number: "1" gives "1 " plus the s9 text,
     * and "12" gives "12 " plus the w9 text. Zero and negatives also take s9. A non-numeric string
     * makes Integer.valueOf throw NumberFormatException.
     */
    public final String formatTenure(String number) {
        StringBuilder sb = new StringBuilder(number).append(" ");
        if (Integer.valueOf(number) <= 1) {
            sb.append(getString(R.string.s9));
        } else {
            sb.append(getString(R.string.w9));
        }
        return sb.toString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k0);
        // Injection must come before findOwnAccount below, which needs accountRepository to be
        // set.
        AppState.getComponent().injectDepositDetails(this);
        ButterKnife.bind(this);
        setBackIcon(R.drawable.X2);
        // The result is cast to TermDepositAccount, so an account of another type fails here with
        // ClassCastException.
        account = (TermDepositAccount) accountRepository.findOwnAccount(getIntent().getStringExtra(accountExtraKey));
        viewModel = new ViewModelProvider(this).get(TermDepositViewModel.class);
        viewModel.getBankNameData().observe(this, loanType::setText);
        viewModel.getAccountNumberData().observe(this, accountNumber::setText);
        viewModel.getAmountData().observe(this, principalAmount::setAmount);
        viewModel.getCurrencyData().observe(this, this::setPrincipalCurrency);
        viewModel.getInterestRateData().observe(this, interestRate::setText);
        viewModel.getPrincipalData().observe(this, openingDate::setText);
        viewModel.getBalanceData().observe(this, maturityDate::setText);
        // The start-date value goes through setTenure, so it must be a numeric string for
        // formatTenure to parse.
        viewModel.getStartDateData().observe(this, this::setTenure);
        viewModel.getMaturityDateData().observe(this, renewOnMaturity::setText);
        viewModel.getStatusData().observe(this, renewWithInterest::setText);
        viewModel.getTermData().observe(this, principalRedeemAccount::setText);
        viewModel.getInterestPayoutData().observe(this, interestRedeemAccount::setText);
        viewModel.populate(account);
    }

}
