/*
 * Shows the details of one loan account, found by the id passed in the launching intent. onCreate
 * sets the layout, injects the registry and binds the views before reading the account. It then
 * subscribes each LoanViewModel LiveData to a view and binds the account. The views do not show
 * what their ids suggest: loanType shows the holder name, interestAmount the outstanding amount,
 * tenure the account type, frequency the status and maturityDate the monthly payment.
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
import com.bridenix.model.LoanAccount;

import java.util.Currency;

import javax.inject.Inject;

import lib.ibm.utils.ui.AmountTextView;

import org.apache.commons.lang3.StringUtils;

public class LoanDetailsActivity extends BaseActivity {
    /**
     * Extra key for the account id that the caller must supply.
     */
    public static final String LOAN_ID_TAG = "tag.produce.id";
    @BindView(R.id.loan_type)
    public TextView loanType;
    @BindView(R.id.principal_amount)
    public AmountTextView principalAmount;
    @BindView(R.id.interest_amount)
    public AmountTextView interestAmount;
    @BindView(R.id.tenure)
    public TextView tenure;
    @BindView(R.id.frequency)
    public TextView frequency;
    @BindView(R.id.maturity_date)
    public TextView maturityDate;
    @BindView(R.id.interest_rate)
    public TextView interestRate;
    @Inject
    public AccountRegistry loanService;
    public LoanViewModel loanViewModel;
    public LoanAccount loanAccount;
    @Override
    public String getDefaultTitle() {
        return getString(R.string.loan_details_title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_details);
        // Injection must come before the loanService lookup below, and ButterKnife.bind must
        // follow setContentView so that the ids exist.
        AppState.getComponent().injectLoanDetails(this);
        ButterKnife.bind(this);
        setBackIcon(R.drawable.ic_back);
        String id = getIntent().getStringExtra(LOAN_ID_TAG);
        // The cast throws ClassCastException if the account found for this id is not a
        // LoanAccount.
        loanAccount = (LoanAccount) loanService.findOwnAccount(id);
        loanViewModel =  new ViewModelProvider(this).get(LoanViewModel.class);
        loanViewModel.getHolderName().observe(this, loanType::setText);
        loanViewModel.getPrincipalAmount().observe(this, principalAmount::setAmount);
        loanViewModel.getOutstandingAmount().observe(this, interestAmount::setAmount);
        loanViewModel.getCurrency().observe(this, this::applyCurrency);
        loanViewModel.getAccountType().observe(this, tenure::setText);
        loanViewModel.getStatus().observe(this, this::setFrequency);
        loanViewModel.getMonthlyPayment().observe(this, maturityDate::setText);
        loanViewModel.getInterestRate().observe(this, interestRate::setText);
        // Runs after every observer is registered, so the values the ViewModel derives from the
        // account reach the views.
        loanViewModel.bindAccount(loanAccount);
    }

    /**
     * Both amount views get the same formatted currency, so principal and outstanding are always
     * shown in one currency.
     */
    private void applyCurrency(Currency currency) {
        principalAmount.setCurrency(
                CurrencyFormatter.format(this, currency));
        interestAmount.setCurrency(
                CurrencyFormatter.format(this, currency));
    }

    /**
     * Fed by getStatus, so the frequency view shows the account status text.
     */
    private void setFrequency(String text) {
        // Shows the placeholder string when StringUtils.isEmpty is true for the status text.
        frequency.setText(StringUtils.isEmpty(text) ? getString(R.string.frequency_placeholder) : text);
    }
}
