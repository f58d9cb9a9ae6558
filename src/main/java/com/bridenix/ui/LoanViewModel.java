/*
 * Holds the display values for one loan account as LiveData holders that a screen can observe.
 * bindAccount copies fields from a LoanAccount into these holders and formats the maturity date
 * and the tenure as text. The getters create each holder on first access, so observers can attach
 * before any account is bound.
 */
package com.bridenix.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bridenix.model.LoanAccount;

import java.util.Currency;

import app.util2.DateUtil;
import text.numeric.NumberFormats;

public class LoanViewModel extends ViewModel {

    /**
     * Each holder stays null until its getter creates it (bindAccount creates loanAccount), so
     * reading a public field directly may return null.
     */
    public MutableLiveData<Currency> currency;
    public MutableLiveData<Double> principalAmount;
    public MutableLiveData<String> holderName;
    public MutableLiveData<LoanAccount> loanAccount;
    public MutableLiveData<String> accountType;
    public MutableLiveData<Double> outstandingAmount;
    public MutableLiveData<String> status;
    public MutableLiveData<String> monthlyPayment;

    public MutableLiveData<String> interestRate;

    public MutableLiveData<Double> getPrincipalAmount() {
        if (principalAmount == null) {
            principalAmount = new MutableLiveData<>();
        }
        return principalAmount;
    }

    public MutableLiveData<String> getAccountType() {
        if (accountType == null) {
            accountType = new MutableLiveData<>();
        }
        return accountType;
    }

    /**
     * Only loanAccount is created here if missing. Every other holder is written directly, so each
     * must already exist through its getter before this call. Because it uses setValue, this must
     * run on the main thread.
     */
    public void bindAccount(LoanAccount account) {
        if (loanAccount == null) {
            loanAccount = new MutableLiveData<>();
        }

        loanAccount.setValue(account);
        // holderName and status take the two product-name getters, and outstandingAmount takes
        // getPrincipal, separate from principalAmount's getPrincipalAmount.
        holderName.setValue(account.getProductName());
        principalAmount.setValue(account.getPrincipalAmount());
        outstandingAmount.setValue(account.getPrincipal());
        currency.setValue(account.getCurrency());
        accountType.setValue(account.getProductCode());
        status.setValue(account.getProductName2());
        // monthlyPayment receives the maturity date formatted as day, month and year, and
        // interestRate receives the tenure passed through formatDecimalFloor with "%" appended.
        monthlyPayment.setValue(DateUtil.formatDayMonthYear(account.getMaturityDate()));
        interestRate.setValue(NumberFormats.formatDecimalFloor(account.getTenure()) + "%" );
    }


    public MutableLiveData<String> getHolderName() {
        if (holderName == null) {
            holderName = new MutableLiveData<>();
        }
        return holderName;
    }

    public MutableLiveData<Currency> getCurrency() {
        if (currency == null) {
            currency = new MutableLiveData<>();
        }
        return currency;
    }

    public MutableLiveData<String> getStatus() {
        if (status == null) {
            status = new MutableLiveData<>();
        }
        return status;
    }

    public MutableLiveData<Double> getOutstandingAmount() {
        if (outstandingAmount == null) {
            outstandingAmount = new MutableLiveData<>();
        }
        return outstandingAmount;
    }

    public MutableLiveData<String> getInterestRate() {
        if (interestRate == null) {
            interestRate = new MutableLiveData<>();
        }
        return interestRate;
    }

    public MutableLiveData<String> getMonthlyPayment() {
        if (monthlyPayment == null) {
            monthlyPayment = new MutableLiveData<>();
        }
        return monthlyPayment;
    }
}
