/*
 * Backs a screen for choosing an own account and an amount measured against an own credit card's
 * minimum and outstanding, exposing LiveData for the view to observe. onEnter injects
 * dependencies. showAccounts and selectAccount fill the account list and pick the source, and
 * showSourceCard shows the due date, minimum and balance. The amount handlers keep selectedAmount
 * and the submit flag in step. Choices go out through the listener set by setSelectionListener,
 * once with amount 0.0 on each account change and again on submitTopUp.
 */
package app.topup2;

import banking.BalanceAccount;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import com.bridenix.R;
import com.bridenix.contract.flow.SolroTix;
import com.bridenix.model.TapPlaceholderAccount;
import com.bridenix.ui.base.BaseViewModel;

import app.core.AppState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.ibm.model.BankAccount;
import lib.ibm.model.CreditAccount;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.OwnCreditCard;

import text.numeric.NumberFormats;

import app.util2.CardFormatter;
import app.util2.CurrencyFormatter;

public class TopUpViewModel extends BaseViewModel implements SolroTix.AmountSelectView
{
    /**
     * Set by showAccounts; selectAccount indexes into it, so showAccounts must come first or
     * selectAccount throws NullPointerException.
     */
    public List<OwnAccount> accounts;
    /**
     * Receives every selection; selectAccount and submitTopUp call it without a null check, so
     * setSelectionListener must run before them.
     */
    public SolroTix.AmountView.AmountSelectionListener amountView;
    public MutableLiveData<List<String>> accountOptions;
    public MutableLiveData<String> accountTitle;
    public MutableLiveData<String> accountSubtitle;
    public MutableLiveData<Boolean> showAccountDetails;
    public MutableLiveData<String> currencyLabel;
    public MutableLiveData<String> dateText;
    public MutableLiveData<Boolean> dateVisible;
    public MutableLiveData<String> minimumText;
    public MutableLiveData<String> balanceText;
    public MutableLiveData<Boolean> minimumEnabled;
    public MutableLiveData<Double> amount;
    public MutableLiveData<Integer> selectedIndex;
    public MutableLiveData<Boolean> submitEnabled;
    public MutableLiveData<Boolean> maximumEnabled;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<Boolean> placeholderSelected;
    /**
     * Null until the first selectAccount; indexOf then returns -1, so any valid position counts as
     * a change.
     */
    public OwnAccount selectedAccount;
    /**
     * Set by showSourceCard; the amount handlers read its minimum and outstanding, so a card must
     * be shown before they run.
     */
    public OwnCreditCard selectedCard;
    /**
     * Starts at 0.0, which keeps submit disabled until an amount above zero is typed or picked.
     */
    public double selectedAmount;

    public TopUpViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public SolroTix.AmountSelectView setSelectionListener(SolroTix.AmountView.AmountSelectionListener listener) {
        this.amountView = listener;
        return this;
    }

    @Override
    public void handleTitleIntent(Object intent, Intent request) {
        navigator.navigate(intent, this);
    }

    @Override
    public void onEnter() {
        // Fills the injected fields through the app-wide component each time the screen is
        // entered.
        AppState.getComponent().injectTopUpDetails(this);
    }

    @Override
    public void onResultCode(int code) {
        if (code == 32) {
            getErrorMessage().setValue(getAppContext().getString(R.string.amountError));
        }
        else if (code == 256) {
            postPair("", getAppContext().getString(R.string.requestError));
        }
    }

    @Override
    public void showAccounts(List<OwnAccount> accounts) {
        this.accounts = accounts;

        // One label per account, in the same order as accounts, so a position in the option list
        // is also an index into accounts.
        List<String> options = new ArrayList<>();
        for (BankAccount account : accounts) {
            if (account instanceof TapPlaceholderAccount) {
                options.add(getAppContext().getString(R.string.placeholderAccount));
            }
            else {
                options.add(String.format("%s (%s) %s",
                        account.getOwnerName(), CurrencyFormatter.format(getAppContext(), account.getCurrency()), CardFormatter.maskLastFour(account.getNumber())));
            }
        }
        getAccountOptions().setValue(options);

        // Index 0 is picked only when nothing is selected yet and the list is not empty; later
        // deliveries keep the current choice.
        if (selectedAccount == null && accounts.size() > 0) {
            // will force use of first account
            getSelectedIndex().setValue(0);
        }
    }

    @Override
    public void showSourceCard(OwnCard card) {
        // Both casts assume a credit card linked to a CreditAccount; any other card type throws
        // ClassCastException.
        selectedCard = (OwnCreditCard) card;
        BalanceAccount accountInfo = (CreditAccount) selectedCard.getLinkedAccount();
        Date dueDate = accountInfo.getDate();
        double minDue = accountInfo.getMinimum();
        // The due date shows only when its time is not 0 and the minimum is not POSITIVE_INFINITY;
        // for example, an infinite minimum gives dateVisible false and a minimum text of 0.
        getDateVisible().setValue((dueDate.getTime() != 0) && (minDue != Double.POSITIVE_INFINITY));
        getDateText().setValue(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(dueDate));
        getCurrencyLabel().setValue(CurrencyFormatter.format(getAppContext(), selectedCard.getCurrency()));
        // An infinite minimum or balance is shown as 0 instead of being passed to the number
        // formatter.
        minDue = minDue == Double.POSITIVE_INFINITY ? 0 : minDue;
        double currentBalance = accountInfo.getBalance();
        currentBalance = currentBalance == Double.POSITIVE_INFINITY ? 0 : currentBalance;
        getMinimumText().setValue(String.format("%s %s", NumberFormats.formatAmount(minDue), CurrencyFormatter.format(getAppContext(), selectedCard.getCurrency())));
        getBalanceText().setValue(String.format("%s %s", NumberFormats.formatAmount(currentBalance), CurrencyFormatter.format(getAppContext(), selectedCard.getCurrency())));
        getSubmitEnabled().setValue(selectedAmount > 0.0D);
    }

    @Override
    public void showSelectedAmount(SolroTix.AmountView.SelectedAmount option) {
        // Only MINIMUM is handled, and any other option leaves the fields unchanged; it uses
        // setValue, so it must run on the main thread.
        switch (option) {
            case MINIMUM:
                getMinimumEnabled().setValue(true);
                selectedAmount = selectedCard.getMinimum();
                getAmount().setValue(selectedAmount);
                getSubmitEnabled().setValue(selectedAmount > 0.0D);
        }
    }

    public void selectAccount(int position) {
        // Picking the position already selected does nothing, so an observer that sends the same
        // index again causes no extra listener call.
        if (position != accounts.indexOf(selectedAccount)) {
            this.selectedAccount = accounts.get(position);
            // postValue lets this run off the main thread; values arrive later on the main thread,
            // and only the last of several quick posts is kept.
            getShowAccountDetails().postValue(!(selectedAccount instanceof TapPlaceholderAccount));
            getAccountTitle().postValue(String.format("%s %s %s", getAppContext().getString(R.string.balanceLabel),
                    NumberFormats.formatAmount(selectedAccount.getBalance()), CurrencyFormatter.format(getAppContext(), selectedAccount.getCurrency())));
            // Tells the listener about the new source with amount 0.0; selectedAmount itself is
            // not reset here.
            amountView.onAmountSelected(selectedAccount, 0.0D);
            getPlaceholderSelected().postValue(selectedAccount instanceof TapPlaceholderAccount);
        }
    }

    public void onAmountTextChanged(String text) {
        // Any edit clears the error first.
        getErrorMessage().postValue(null);
        // Empty text counts as 0.0 and is not passed to the parser.
        double edited = text.isEmpty() ? 0.0D : NumberFormats.parseAmount(text);
        // Uses exact double comparison: for example, a card minimum of 25.0 and a parsed 25.0 turn
        // the minimum flag on, and the maximum flag off unless the outstanding is also 25.0.
        if (selectedAmount != edited) {
            selectedAmount = edited;
            getMinimumEnabled().postValue(edited == selectedCard.getMinimum());
            getMaximumEnabled().postValue(edited == selectedCard.getOutstanding());
        }
        // Runs even when the amount is unchanged, so the submit flag is posted again on every
        // edit.
        getSubmitEnabled().postValue(selectedAmount > 0.0D);
    }

    public void useMaximumAmount() {
        // Only posts the amount; selectedAmount is not changed here, so the submit flag reflects
        // the amount held before this call.
        getAmount().postValue(selectedCard.getOutstanding());
        getSubmitEnabled().postValue(selectedAmount > 0.0D);
    }

    public void useMinimumAmount() {
        getAmount().postValue(selectedCard.getMinimum());
        getSubmitEnabled().postValue(selectedAmount > 0.0D);
    }

    public void submitTopUp() {
        // Hands the listener the last selected account and amount, without checking either here.
        amountView.onAmountSelected(selectedAccount, selectedAmount);
    }

    /**
     * Every getter creates its LiveData on first call, so the fields stay null until their getter
     * runs; code should read them through the getters.
     */
    public MutableLiveData<List<String>> getAccountOptions() {
        if (accountOptions == null) {
            accountOptions = new MutableLiveData<>();
        }
        return accountOptions;
    }

    public MutableLiveData<String> getAccountTitle() {
        if (accountTitle == null) {
            accountTitle = new MutableLiveData<>();
        }
        return accountTitle;
    }

    public MutableLiveData<String> getAccountSubtitle() {
        if (accountSubtitle == null) {
            accountSubtitle = new MutableLiveData<>();
        }
        return accountSubtitle;
    }

    public MutableLiveData<Boolean> getShowAccountDetails() {
        if (showAccountDetails == null) {
            showAccountDetails = new MutableLiveData<>();
        }
        return showAccountDetails;
    }

    public MutableLiveData<String> getCurrencyLabel() {
        if (currencyLabel == null) {
            currencyLabel = new MutableLiveData<>();
        }
        return currencyLabel;
    }

    public MutableLiveData<String> getDateText() {
        if (dateText == null) {
            dateText = new MutableLiveData<>();
        }
        return dateText;
    }

    public MutableLiveData<Boolean> getDateVisible() {
        if (dateVisible == null) {
            dateVisible = new MutableLiveData<>();
        }
        return dateVisible;
    }

    public MutableLiveData<String> getMinimumText() {
        if (minimumText == null) {
            minimumText = new MutableLiveData<>();
        }
        return minimumText;
    }

    public MutableLiveData<Boolean> getMinimumEnabled() {
        if (minimumEnabled == null) {
            minimumEnabled = new MutableLiveData<>();
        }
        return minimumEnabled;
    }

    public MutableLiveData<Integer> getSelectedIndex() {
        if (selectedIndex == null) {
            selectedIndex = new MutableLiveData<>();
        }
        return selectedIndex;
    }

    public MutableLiveData<Double> getAmount() {
        if (amount == null) {
            amount = new MutableLiveData<>();
        }
        return amount;
    }

    public MutableLiveData<Boolean> getSubmitEnabled() {
        if (submitEnabled == null) {
            submitEnabled = new MutableLiveData<>();
        }
        return submitEnabled;
    }

    public MutableLiveData<Boolean> getPlaceholderSelected() {
        if (placeholderSelected == null) {
            placeholderSelected = new MutableLiveData<>();
        }
        return placeholderSelected;
    }

    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new MutableLiveData<>();
        }
        return errorMessage;
    }

    public MutableLiveData<String> getBalanceText() {
        if (balanceText == null) {
            balanceText = new MutableLiveData<>();
        }
        return balanceText;
    }

    public MutableLiveData<Boolean> getMaximumEnabled() {
        if (maximumEnabled == null) {
            maximumEnabled = new MutableLiveData<>();
        }
        return maximumEnabled;
    }
}
