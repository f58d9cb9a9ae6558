/*
 * Backs a money-transfer screen. A navigator pushes data in through the PaymentRecipientView
 * callbacks: sorted reasons, the recipient with the source accounts, the exchange quote and the
 * charges. The screen pushes edits back through the on…, select… and set… methods. Results go out
 * as LiveData: the callbacks use postValue, while the UI handlers use setValue and so must run on
 * the main thread. The typed amount and its rate-converted counterpart mirror each other through
 * the quote's rate, and isSubmittable recomputes confirmEnabled after each input that affects it.
 * submit hands the collected choices to the listener given by setListener.
 */
package app.transfer;

import androidx.annotation.NonNull;

import domain.ChargeType;
import domain.AccountSelection;
import domain.TransferReason;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.lifecycle.MutableLiveData;

import app.core.AppState;
import app.util2.CardFormatter;
import app.util2.ConfigHolder;
import app.util2.CurrencyFormatter;
import text.numeric.NumberFormats;

import com.bridenix.R;
import com.bridenix.contract.flow.PaymentContract.PaymentRecipientView;
import com.bridenix.contract.flow.PaymentContract.PaymentRecipientView.PaymentRecipientListener;
import com.bridenix.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;

import org.apache.commons.lang3.StringUtils;

public class TransferViewModel extends BaseViewModel implements PaymentRecipientView<Beneficiary> {

    /**
     * Observable view state. Each field stays null until its getter first creates it, so always
     * read these through the getters, not the fields.
     */
    public MutableLiveData<Boolean> transferFlag,ownAccountFlag,confirmEnabled,editable,validFlag,hasBeneficiaries,feeEnabled,feeWarning,feeVisible;

    public MutableLiveData<Integer> selectedAccountIndex;
    public MutableLiveData<Double> rateValue;
    public MutableLiveData<String> rateText,feeText,confirmText,accountNameText,limitText,feeAmount,
            totalText,balanceLabel,summaryMessage;
    public MutableLiveData<String> balanceText;

    public MutableLiveData<String> errorText;
    public MutableLiveData<String> amountHint;
    public MutableLiveData<List<String>> beneficiaryNames,accountLabels,warnings;
    public MutableLiveData<Integer[]> amountOptions;
    public PaymentRecipientListener callback;
    public Beneficiary beneficiary;
    public List<OwnAccount> ownAccounts;
    public OwnAccount selectedAccount;
    /**
     * Current exchange quote. handleTitleIntent seeds it with rate 1, so conversions in
     * onAmountChanged and onFeeChanged pass values through unchanged until showStatus replaces it.
     */
    public AccountSelection.ExchangeRate quote;
    public List<TransferReason> items;
    public TransferReason selectedItem;
    /**
     * amount is the value typed in the amount field and feeValue the value typed in the converted
     * field. totalAmount is service fee plus transfer fee from showDetails.
     */
    public double amount, feeValue,totalAmount;
    public List<ChargeType> options;
    public ChargeType selectedOption;
    public String note;
    /**
     * amountEdited and feeEdited record which field the user typed in. While one is set, the
     * opposite handler does not overwrite that field. rateChanged is true whenever the quote's
     * rate differs from 1.
     */
    public boolean amountEdited,feeEdited,rateChanged;

    public TransferViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void showPaymentMethods(List<TransferReason> items) {
        // Posted before sorting. An empty list reports false here and then posts an empty name
        // list.
        getHasBeneficiaries().postValue(!items.isEmpty());

        this.items = items;
        // Sorts the caller's list in place and keeps it, so an index passed to selectItem matches
        // the order of the posted names.
        Collections.sort(items, TransferViewModel::compareByName);
        List<String> names = new ArrayList<>();
        for (TransferReason item : items) {
            names.add(item.getName());
        }
        getBeneficiaryNames().postValue(names);
    }

    /**
     * Uses case-sensitive String.compareTo, so "Zeta" sorts before "alpha".
     */
    private static int compareByName(TransferReason o1, TransferReason o2) {
        return o1.getName().compareTo(o2.getName());
    }

    @Override
    public PaymentRecipientView<Beneficiary> setListener(PaymentRecipientListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onEnter() {
        // Injection through the app component fills navigator, which handleTitleIntent calls.
        AppState.getComponent().injectTransfer(this);
    }

    @Override
    public void handleTitleIntent(Object data, Intent intent) {
        super.handleTitleIntent(data, intent);
        // Resets the quote to rate 1 with no currencies, so amount conversions leave values
        // unchanged until a quote arrives.
        quote = new AccountSelection.ExchangeRate("",BankAccount.NO_CURRENCY, BankAccount.NO_CURRENCY,1,0,0,"");
        // Starts from the default charge type, so an ineligible account still passes the option
        // check in isSubmittable.
        selectedOption = ChargeType.DEFAULT;

        navigator.process(data, this);
    }

    @Override
    public void showStatus(AccountSelection.ExchangeRate quote) {

        this.quote = quote;
        // A rate of exactly 1 counts as no conversion and is reported as false through validFlag.
        rateChanged = quote.getRate() != 1;
        getValidFlag().postValue(rateChanged);
        // Dereferences selectedAccount and beneficiary, so selectAccount and showTransferOptions
        // must have run before a quote arrives.
        String fromString = CurrencyFormatter.format(getAppContext(), selectedAccount.getCurrency());
        String toString = CurrencyFormatter.format(getAppContext(), beneficiary.getCurrency());
        // Truncates rather than rounds to three decimals: 3.67259 × 1000 = 3672.59 → 3672 → 3.672
        // → "3.672".
        String rateString = String.format(Locale.ENGLISH, "%.3f", (int)(quote.getRate() * 1000)/1000.0);
        // Empties fields whose value is still zero, so they show blank rather than "0".
        if (amount == 0) {
            getAmountHint().postValue("");
        }
        if (feeValue == 0) {
            getFeeAmount().postValue("");
        }

        getFeeText().postValue( fromString );
        getAccountNameText().postValue( fromString );
        getTotalText().postValue( toString );
        getConfirmText().postValue( getAppContext().getString(R.string.exchange_rate_summary, fromString, toString, rateString) );
        // The summary message is posted only once a configuration has been loaded.
        if (ConfigHolder.getInstance().getConfig() != null) {
            getSummaryMessage().postValue(ConfigHolder.getInstance().getConfig().getMessage());

        }
    }

    @Override
    public void showDetails(AccountSelection.BillActionListener charges) {
        double transferFee = charges.getTransferFee();
        // Stored so that formatTotal can add the typed amount to these charges.
        totalAmount = charges.getServiceFee() + transferFee;
        // Plain double concatenation, with no number formatting: fees of 2.5 and 1.0 give "3.5 "
        // followed by the currency.
        getBalanceText().postValue(totalAmount + " " + CurrencyFormatter.format(getAppContext(), charges.getCurrency()));
        getBalanceLabel().postValue(formatTotal() + " " + CurrencyFormatter.format(getAppContext(), charges.getCurrency()));
    }

    @Override
    public void showTransferOptions(Beneficiary recipient, List<OwnAccount> items, OwnAccount selected) {
        this.beneficiary = recipient;
        this.ownAccounts = items;
        // Hides the transfer section when the recipient is one of the user's own accounts.
        boolean showTransfer = !(recipient instanceof OwnAccount);
        getTransferFlag().postValue( showTransfer );

        List<String> labels = new ArrayList<>();
        for (OwnAccount item : items) {
            String money = CurrencyFormatter.format(getAppContext(), item.getCurrency());
            String masked = CardFormatter.maskLastFour(item.getNumber());
            // Each label is the owner name, the formatted currency in parentheses, then the card
            // number masked to its last four digits.
            labels.add(String.format("%s (%s) %s",accountTitle(item),money,masked));
        }
        getAccountLabels().postValue(labels);
        // Picks an initial index only before any account is chosen. Later calls refresh the labels
        // but keep the current selection.
        if(selectedAccount == null) {
            getValidFlag().postValue(rateChanged);
            if( items.size() > 0 ) {
                int index = items.indexOf(selected);
                // Falls back to the first account when selected is not in the list, since indexOf
                // then returns -1.
                getSelectedAccountIndex().postValue( index >= 0 ? index : 0 );
            }
        }

    }

    @Override
    public void onResultCode(int resultCode) {

        // Only result code 32 posts an error; every other code is ignored.
        if (resultCode == 32) {
            getErrorText().postValue(getAppContext().getString(R.string.transfer_result_error));
        }
    }

    public void onAmountChanged(String text, boolean updated) {
        amountEdited = updated;
        // Clears any error on every call, before the unchanged-value check.
        getErrorText().setValue(null);

        double newValue = text.isEmpty() ? 0 : NumberFormats.parseAmount(text);
        // An unchanged value returns early, so rewriting the same text triggers no mirror update.
        if (amount == newValue) return;
        amount = newValue;
        getBalanceLabel().setValue(  formatTotal() +" "+ getAccountNameText().getValue());
        // Converts at the quote rate and truncates to cents. For 10 at rate 3.6725: 1000 × 3.6725
        // = 3672.5 → 3672 → 36.72.
        double feeTotal = amount * 100;
        double feeValue = (int)(feeTotal * quote.getRate()) / 100.0;

        // Leaves the converted field alone if the user typed in it.
        if(!feeEdited) {
            getFeeAmount().setValue(NumberFormats.formatDecimal(feeValue));
        }
        // A user edit here releases the lock on the converted field for later updates.
        if (updated) {
            feeEdited = false;
        }
        getConfirmEnabled().setValue(isSubmittable());
    }

    public void submit()
    {
        // Sends the current selections as they stand; isSubmittable is not consulted here.
        callback.onPaymentConfirmed(selectedAccount, amount, selectedOption, selectedItem, note);
    }

    public final String accountTitle(OwnAccount account) {
        return account.getOwnerName();
    }

    public final boolean isEligible() {
        // Needs selectedAccount to be set.
        return selectedAccount.isLinkedTo(beneficiary) &&
                selectedAccount.matches(beneficiary);
    }

    public final boolean isSubmittable()
    {
        // The amount must be positive. An account that is not eligible also needs a charge option,
        // which handleTitleIntent sets to DEFAULT.
        if (amount <= 0 || (!isEligible() && selectedOption == null)) return false;
        if (items != null && !items.isEmpty()) {
            // When reasons exist, one must be chosen. If it requires a reference, StringUtils.isNotEmpty must hold
            // for that reference.
            if ( selectedItem == null || selectedItem.isReferenceRequired() && !StringUtils.isNotEmpty(selectedItem.getReference()) ) {
                return false;
            }
        }
        return true;
    }

    public void onFeeChanged(String feeValue, boolean changed) {
        feeEdited = changed;
        double value = feeValue.isEmpty() ? 0 : NumberFormats.parseAmount(feeValue);
        // An unchanged value returns before touching the amount hint.
        if (this.feeValue == value) return;
        this.feeValue = value;
        // The inverse of the conversion in onAmountChanged, also truncated. 36.72 at rate 3.6725
        // gives 3672 / 3.6725 = 999.86 → 999 → 9.99, so a round trip from 10 can lose a cent.
        double amountValue =  (int)((100 * value)/(quote.getRate())) / 100.0;
        // Leaves the amount field alone if the user typed in it.
        if(!amountEdited) {
            getAmountHint().setValue(NumberFormats.formatDecimal(amountValue));
        }
        // A user edit here releases the lock on the amount field.
        if (changed) {
            amountEdited = false;
        }

    }

    public void selectOption(int position) {
        // position indexes options, which must be filled before this is called.
        selectedOption = options.get(position);
        getConfirmEnabled().setValue(isSubmittable());
    }

    public void setNote(String value) {
        note = value;
    }

    public void setAmount(double value)
    {
        // Updates only amount and limitText; the converted field and edit flags are not touched.
        amount = value;
        getLimitText().setValue(NumberFormats.formatDecimal(value));
        getConfirmEnabled().setValue(isSubmittable());
    }

    public void selectItem(int index) {
        // index refers to the list sorted in showPaymentMethods.
        selectedItem = items.get(index);
        // Clears the reference so text typed for a previous reason does not carry over.
        selectedItem.setReference("");
        // Shows the warning only when the chosen reason needs a reference.
        getFeeWarning().setValue(selectedItem.isReferenceRequired());
        getConfirmEnabled().setValue(isSubmittable());
    }

    public void selectAccount(int position) {

        // indexOf(null) is -1, so the first choice always proceeds, and reselecting the current
        // account does nothing.
        if(position != ownAccounts.indexOf(selectedAccount)) {
            selectedAccount = ownAccounts.get(position);
            String fromString = CurrencyFormatter.format(getAppContext(), selectedAccount.getCurrency());
            // rateValue receives the account balance here.
            getRateValue().setValue(selectedAccount.getBalance());
            getRateText().setValue(fromString);
            // The charge option stays editable only for accounts that are not eligible.
            getFeeEnabled().setValue(!isEligible());
            getOwnAccountFlag().setValue(isEligible() && !beneficiary.isPreferred());
            if (isEligible()) {
                getFeeText().setValue(fromString);
                // The preset amounts are filled only once, on the first eligible account.
                if (getAmountOptions().getValue() == null) {
                    getAmountOptions().setValue(new Integer[]{50, 100, 200, 500, 1000, 2000});
                }
            }
            // Tells the listener about the new account with a zero amount and no option or reason.
            callback.onPaymentConfirmed(selectedAccount, 0,null,null,note);
        }
    }

    public void onReferenceChanged(Editable text) {
        // Needs a reason already chosen through selectItem.
        selectedItem.setReference(text.toString());
        getConfirmEnabled().setValue(isSubmittable());
    }

    /**
     * Each LiveData getter in this class creates its holder on first call and returns the same one
     * afterwards.
     */
    public MutableLiveData<Boolean> getFeeVisible() {
        if (feeVisible == null) {
            feeVisible = new MutableLiveData<>();
        }
        return feeVisible;
    }

    public MutableLiveData<List<String>> getAccountLabels() {
        if (accountLabels == null) {
            accountLabels = new MutableLiveData<>();
        }
        return accountLabels;
    }

    public MutableLiveData<String> getFeeText() {
        if (feeText == null) {
            feeText = new MutableLiveData<>();
        }
        return feeText;
    }

    public MutableLiveData<String> getErrorText() {
        if (errorText == null) {
            errorText = new MutableLiveData<>();
        }
        return errorText;
    }

    public MutableLiveData<Double> getRateValue() {
        if (rateValue == null) {
            rateValue = new MutableLiveData<>();
        }
        return rateValue;
    }

    public MutableLiveData<String> getRateText() {
        if (rateText == null) {
            rateText = new MutableLiveData<>();
        }
        return rateText;
    }

    public MutableLiveData<Boolean> getFeeEnabled() {
        if (feeEnabled == null) {
            feeEnabled = new MutableLiveData<>();
        }
        return feeEnabled;
    }

    public MutableLiveData<String> getBalanceText() {
        if (balanceText == null) {
            balanceText = new MutableLiveData<>();
        }
        return balanceText;
    }

    public MutableLiveData<List<String>> getWarnings() {
        if (warnings == null) {
            warnings = new MutableLiveData<>();
        }
        return warnings;
    }

    public MutableLiveData<Boolean> getEditable() {
        if (editable == null) {
            editable = new MutableLiveData<>();
        }
        return editable;
    }

    public MutableLiveData<String> getConfirmText() {
        if (confirmText == null) {
            confirmText = new MutableLiveData<>();
        }
        return confirmText;
    }

    public MutableLiveData<Boolean> getValidFlag() {
        if (validFlag == null) {
            validFlag = new MutableLiveData<>();
        }
        return validFlag;
    }

    public MutableLiveData<Boolean> getTransferFlag() {
        if (transferFlag == null) {
            transferFlag = new MutableLiveData<>();
        }
        return transferFlag;
    }

    public MutableLiveData<String> getAccountNameText() {
        if (accountNameText == null) {
            accountNameText = new MutableLiveData<>();
        }
        return accountNameText;
    }

    public MutableLiveData<String> getAmountHint() {
        if (amountHint == null) {
            amountHint = new MutableLiveData<>();
        }
        return amountHint;
    }

    public MutableLiveData<Integer[]> getAmountOptions() {
        if (amountOptions == null) {
            amountOptions = new MutableLiveData<>();
        }
        return amountOptions;
    }

    public MutableLiveData<List<String>> getBeneficiaryNames() {
        if (beneficiaryNames == null) {
            beneficiaryNames = new MutableLiveData<>();
        }
        return beneficiaryNames;
    }

    public MutableLiveData<Boolean> getHasBeneficiaries() {
        if (hasBeneficiaries == null) {
            hasBeneficiaries = new MutableLiveData<>();
        }
        return hasBeneficiaries;
    }

    public MutableLiveData<Integer> getSelectedAccountIndex() {
        if (selectedAccountIndex == null) {
            selectedAccountIndex = new MutableLiveData<>();
        }
        return selectedAccountIndex;
    }

    public MutableLiveData<String> getLimitText() {
        if (limitText == null) {
            limitText = new MutableLiveData<>();
        }
        return limitText;
    }

    public MutableLiveData<Boolean> getConfirmEnabled() {
        if (confirmEnabled == null) {
            confirmEnabled = new MutableLiveData<>();
        }
        return confirmEnabled;
    }

    public MutableLiveData<String> getTotalText() {
        if (totalText == null) {
            totalText = new MutableLiveData<>();
        }
        return totalText;
    }

    public MutableLiveData<String> getFeeAmount() {
        if (feeAmount == null) {
            feeAmount = new MutableLiveData<>();
        }
        return feeAmount;
    }

    /**
     * Charges plus the typed amount, e.g. 3.5 + 100 → formatAmount(103.5).
     */
    public String formatTotal() {

        return NumberFormats.formatAmount(totalAmount + amount);
    }

    public MutableLiveData<String> getBalanceLabel() {
        if (balanceLabel == null) {
            balanceLabel = new MutableLiveData<>();
        }
        return balanceLabel;
    }

    public MutableLiveData<Boolean> getOwnAccountFlag() {
        if (ownAccountFlag == null) {
            ownAccountFlag = new MutableLiveData<>();
        }
        return ownAccountFlag;
    }

    public MutableLiveData<String> getSummaryMessage() {
        if (summaryMessage == null) {
            summaryMessage = new MutableLiveData<>();
        }
        return summaryMessage;
    }

    public MutableLiveData<Boolean> getFeeWarning() {
        if (feeWarning == null) {
            feeWarning = new MutableLiveData<>();
        }
        return feeWarning;
    }
}
