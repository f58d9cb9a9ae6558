/*
 * Publishes the display values of one term deposit account, each as its own LiveData created
 * lazily by its getter; populate copies an account into all of them. Every getter must have been
 * called before populate, because populate creates only accountData and writes to the other fields
 * directly, and a field whose getter was never called is still null. populate uses setValue, so it
 * must run on the main thread.
 */
package com.bridenix.ui;

import androidx.lifecycle.MutableLiveData;

import app.util2.DateUtil;

import com.bridenix.model.TermDepositAccount;

import java.util.Currency;

import text.numeric.NumberFormats;

public class TermDepositViewModel extends androidx.lifecycle.ViewModel {

    /**
     * Has no getter; populate creates it on its first call and reuses it after that.
     */
    public MutableLiveData<TermDepositAccount> accountData;
    public MutableLiveData<String> bankNameData;
    public MutableLiveData<String> accountNumberData;
    /**
     * Unlike most fields, amount and currency are published unformatted, as a Double and a
     * Currency.
     */
    public MutableLiveData<Double> amountData;
    public MutableLiveData<String> principalData;
    public MutableLiveData<String> startDateData;
    public MutableLiveData<String> maturityDateData;
    public MutableLiveData<String> statusData;
    public MutableLiveData<String> termData;
    public MutableLiveData<String> interestPayoutData;
    public MutableLiveData<Currency> currencyData;
    public MutableLiveData<String> interestRateData;
    public MutableLiveData<String> balanceData;

    /**
     * Like every getter here, creates the LiveData on the first call and returns the same object
     * afterwards, so observers and populate share it.
     */
    public MutableLiveData<String> getPrincipalData() {
        if (principalData == null)
            principalData = new MutableLiveData<>();
        return principalData;
    }

    public MutableLiveData<Double> getAmountData() {
        if (amountData == null)
            amountData = new MutableLiveData<>();
        return amountData;
    }

    public MutableLiveData<String> getTermData() {
        if (termData == null)
            termData = new MutableLiveData<>();
        return termData;
    }

    public MutableLiveData<String> getAccountNumberData() {
        if (accountNumberData == null)
            accountNumberData = new MutableLiveData<>();
        return accountNumberData;
    }

    public MutableLiveData<String> getMaturityDateData() {
        if (maturityDateData == null)
            maturityDateData = new MutableLiveData<>();
        return maturityDateData;
    }

    public MutableLiveData<String> getStatusData() {
        if (statusData == null)
            statusData = new MutableLiveData<>();
        return statusData;
    }

    public MutableLiveData<String> getStartDateData() {
        if (startDateData == null)
            startDateData = new MutableLiveData<>();
        return startDateData;
    }

    public MutableLiveData<String> getBankNameData() {
        if (bankNameData == null)
            bankNameData = new MutableLiveData<>();
        return bankNameData;
    }

    public MutableLiveData<Currency> getCurrencyData() {
        if (currencyData == null)
            currencyData = new MutableLiveData<>();
        return currencyData;
    }

    /**
     * setValue notifies active observers at once, so observers see the fields change one at a time
     * in the order below rather than as a single update.
     */
    public void populate(TermDepositAccount account) {
        if (accountData == null)
            accountData = new MutableLiveData<>();
        accountData.setValue(account);

        bankNameData.setValue(account.getName());
        accountNumberData.setValue(account.getNumber());
        amountData.setValue(account.getPenalty());
        currencyData.setValue(account.getCurrency());
        // The tenure goes through NumberFormats.formatDecimalFloor, and a percent sign is appended
        // to the text.
        interestRateData.setValue(NumberFormats.formatDecimalFloor(account.getTenure()) + "%");
        // Both dates go through DateUtil.formatDayMonthYear, so these fields hold formatted text
        // rather than Date values.
        principalData.setValue(DateUtil.formatDayMonthYear(account.getMaturityDate()));
        balanceData.setValue(DateUtil.formatDayMonthYear(account.getStartDate()));
        // The remaining fields receive the account strings unchanged.
        startDateData.setValue(account.getDescription3());
        maturityDateData.setValue(account.getTitle());
        statusData.setValue(account.getReferenceNumber());
        termData.setValue(account.getStatus3());
        interestPayoutData.setValue(account.getRenewalInstruction());
    }

    public MutableLiveData<String> getInterestRateData() {
        if (interestRateData == null)
            interestRateData = new MutableLiveData<>();
        return interestRateData;
    }

    public MutableLiveData<String> getInterestPayoutData() {
        if (interestPayoutData == null)
            interestPayoutData = new MutableLiveData<>();
        return interestPayoutData;
    }

    public MutableLiveData<String> getBalanceData() {
        if (balanceData == null)
            balanceData = new MutableLiveData<>();
        return balanceData;
    }
}
