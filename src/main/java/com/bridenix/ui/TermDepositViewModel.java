package com.bridenix.ui;

import androidx.lifecycle.s_2;

import app.util2.DateUtil;

import com.bridenix.model.TermDepositAccount;

import java.util.Currency;

import text.numeric.NumberFormats;

/**
 * Each holder is created on the first call to its getter, and the fields stay null until then.
 */
public class TermDepositViewModel extends androidx.lifecycle.d0_2 {

    public s_2<TermDepositAccount> accountData;
    public s_2<String> bankNameData;
    public s_2<String> accountNumberData;
    public s_2<Double> amountData;
    public s_2<String> principalData;
    public s_2<String> startDateData;
    public s_2<String> maturityDateData;
    public s_2<String> statusData;
    public s_2<String> termData;
    public s_2<String> interestPayoutData;
    public s_2<Currency> currencyData;
    public s_2<String> interestRateData;
    public s_2<String> balanceData;

    public s_2<String> getPrincipalData() {
        if (principalData == null)
            principalData = new s_2<>();
        return principalData;
    }

    public s_2<Double> getAmountData() {
        if (amountData == null)
            amountData = new s_2<>();
        return amountData;
    }

    public s_2<String> getTermData() {
        if (termData == null)
            termData = new s_2<>();
        return termData;
    }

    public s_2<String> getAccountNumberData() {
        if (accountNumberData == null)
            accountNumberData = new s_2<>();
        return accountNumberData;
    }

    public s_2<String> getMaturityDateData() {
        if (maturityDateData == null)
            maturityDateData = new s_2<>();
        return maturityDateData;
    }

    public s_2<String> getStatusData() {
        if (statusData == null)
            statusData = new s_2<>();
        return statusData;
    }

    public s_2<String> getStartDateData() {
        if (startDateData == null)
            startDateData = new s_2<>();
        return startDateData;
    }

    public s_2<String> getBankNameData() {
        if (bankNameData == null)
            bankNameData = new s_2<>();
        return bankNameData;
    }

    public s_2<Currency> getCurrencyData() {
        if (currencyData == null)
            currencyData = new s_2<>();
        return currencyData;
    }

    /**
     * Creates only accountData itself. Every other getter must have been called first, because
     * each write below needs its holder to exist.
     */
    public void populate(TermDepositAccount account) {
        if (accountData == null)
            accountData = new s_2<>();
        // The account itself is published before its individual fields.
        accountData.p(account);

        bankNameData.p(account.getName());
        accountNumberData.p(account.getNumber());
        amountData.p(account.getPenalty());
        currencyData.p(account.getCurrency());
        // The formatted tenure gets a percent sign appended.
        interestRateData.p(NumberFormats.formatDecimalFloor(account.getTenure()) + "%");
        principalData.p(DateUtil.formatFullDate(account.getMaturityDate()));
        balanceData.p(DateUtil.formatFullDate(account.getStartDate()));
        startDateData.p(account.getDescription3());
        maturityDateData.p(account.getTitle());
        statusData.p(account.getReferenceNumber());
        termData.p(account.getStatus3());
        interestPayoutData.p(account.getRenewalInstruction());
    }

    public s_2<String> getInterestRateData() {
        if (interestRateData == null)
            interestRateData = new s_2<>();
        return interestRateData;
    }

    public s_2<String> getInterestPayoutData() {
        if (interestPayoutData == null)
            interestPayoutData = new s_2<>();
        return interestPayoutData;
    }

    public s_2<String> getBalanceData() {
        if (balanceData == null)
            balanceData = new s_2<>();
        return balanceData;
    }
}
