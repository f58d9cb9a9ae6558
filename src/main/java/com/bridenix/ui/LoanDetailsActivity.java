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
     * Extra key carrying the account id looked up in loanService.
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
    public LoanViewModel viewModel3;
    public LoanAccount loanAccount;
    @Override
    public String getDefaultTitle() {
        return getString(R.string.loan_details_title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_details);
        // Injection must come before loanService is used, and binding before observers write into
        // views.
        AppState.getComponent().injectLoanDetails(this);
        ButterKnife.bind(this);
        setBackIcon(R.drawable.ic_back);
        String id = getIntent().getStringExtra(LOAN_ID_TAG);
        // The cast assumes the id belongs to a LoanAccount; any other account type throws
        // ClassCastException.
        loanAccount = (LoanAccount) loanService.findOwnAccount(id);
        viewModel3 =  new ViewModelProvider(this).get(LoanViewModel.class);
        // Mapping as written: holder name goes to loanType and outstanding amount to
        // interestAmount. Account type goes to tenure, status to frequency, and monthly payment to
        // maturityDate.
        viewModel3.getHolderName().observe(this, loanType::setText);
        viewModel3.getPrincipalAmount().observe(this, principalAmount::setAmount);
        viewModel3.getOutstandingAmount().observe(this, interestAmount::setAmount);
        viewModel3.getCurrency().observe(this, this::applyCurrency);
        viewModel3.getAccountType().observe(this, tenure::setText);
        viewModel3.getStatus().observe(this, this::setFrequency);
        viewModel3.getMonthlyPayment().observe(this, maturityDate::setText);
        viewModel3.getInterestRate().observe(this, interestRate::setText);
        // The account is bound last, after every observer is registered.
        viewModel3.bindAccount(loanAccount);
    }

    /**
     * Both amount views get the same formatted currency.
     */
    private void applyCurrency(Currency currency) {
        principalAmount.setCurrency(
                CurrencyFormatter.format(this, currency));
        interestAmount.setCurrency(
                CurrencyFormatter.format(this, currency));
    }

    private void setFrequency(String text) {
        // Shows the placeholder string when StringUtils.isEmpty is true for the status text.
        frequency.setText(StringUtils.isEmpty(text) ? getString(R.string.frequency_placeholder) : text);
    }
}
