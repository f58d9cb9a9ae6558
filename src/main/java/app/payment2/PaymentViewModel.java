/*
 * Turns one AccountSelection into display values for a payment overview screen. showSummary reads
 * the source account, beneficiary, amount, exchange and charges, and posts titles, numbers, icons,
 * formatted amounts, an exchange-rate message and visibility flags into LiveData holders that a
 * view observes. Helper methods pick account titles, icon resources, masked or grouped numbers and
 * a multi-line details text, and buildBeneficiaryDetails also posts status values as a side
 * effect. A listener set through setListener receives the continue action from submit, and
 * navigator must already be set before handleTitleIntent runs.
 */
package app.payment2;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.bridenix.R;
import com.bridenix.contract.flow.PaymentContract.PaymentOverviewView;
import com.bridenix.contract.flow.PaymentContract.PaymentOverviewView.PaymentOverviewListener;
import com.bridenix.model.Moi;
import com.bridenix.ui.base.BaseViewModel;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import app.core.AppState;

import fields.DateField;
import fields.DropDownField;

import app.model2.Slot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCreditCard;

import domain.AccountSelection;

import app.util2.BeneficiaryImages;
import app.util2.CardFormatter;
import app.util2.CurrencyFormatter;

import org.apache.commons.lang3.StringUtils;

/**
 * Display state for the payment overview. Each value sits in its own MutableLiveData field, which is created
 * on first access, and showSummary fills them from one AccountSelection.
 */
public class PaymentViewModel extends BaseViewModel implements PaymentOverviewView {

    /**
     * Receives onContinue from submit; it stays null until setListener is called, so calling
     * submit before that throws a NullPointerException.
     */
    public PaymentOverviewListener view;

    /**
     * These public holders start null and only exist once their matching getter has run, so code
     * that reads a field directly before that sees null; observers should go through the getters.
     */
    public MutableLiveData<String> titleText;
    public MutableLiveData<String> numberText;
    /**
     * Backs getIconRes and holds the drawable id chosen for the source account in showSummary.
     */
    public MutableLiveData<Integer> accountIdRes;
    public MutableLiveData<String> detailsText;
    public MutableLiveData<Double> amount;
    public MutableLiveData<String> balanceText;
    public MutableLiveData<String> amountLabel;
    public MutableLiveData<String> beneficiaryBalanceText;
    public MutableLiveData<String> subtitleText;
    public MutableLiveData<String> noteText;
    public MutableLiveData<String> statusText;
    public MutableLiveData<String> messageText;
    public MutableLiveData<String> nameText;
    public MutableLiveData<Boolean> showNoteFlag;
    /**
     * Holds amount plus fee plus tax, posted without any truncation.
     */
    public MutableLiveData<Double> totalAmount;
    public MutableLiveData<String> dateText;
    public MutableLiveData<Boolean> showSubtitleFlag;
    public MutableLiveData<Integer> statusRes;
    public MutableLiveData<Boolean> showAmountFlag;
    public MutableLiveData<Boolean> showEditFlag;
    public MutableLiveData<Boolean> showRemoveFlag;
    public MutableLiveData<Boolean> showPaymentFlag;
    public MutableLiveData<Boolean> showIconFlag;
    public MutableLiveData<Integer> badgeRes;
    /**
     * Holds the converted amount after showSummary truncates it to two decimals.
     */
    public MutableLiveData<Double> roundedAmount;
    public MutableLiveData<Boolean> showBalanceFlag;
    public MutableLiveData<Integer> nameIconRes;

    public PaymentViewModel(@NonNull Application app) {
        super(app);
    }


    /**
     * Returns this, so setting the listener can be chained with further calls on the same view.
     */
    @Override
    public PaymentOverviewView setListener(PaymentOverviewListener listener) {
        this.view = listener;
        return this;
    }

    /**
     * Each getter here creates its holder on the first call and returns that same instance
     * afterwards, so an observer and showSummary always share one holder per value.
     */
    public MutableLiveData<String> getNameText() {
        if (nameText == null) {
            nameText = new MutableLiveData<>();
        }
        return nameText;
    }

    public MutableLiveData<String> getTitleText() {
        if (titleText == null) {
            titleText = new MutableLiveData<>();
        }
        return titleText;
    }

    public MutableLiveData<String> getNumberText() {
        if (numberText == null) {
            numberText = new MutableLiveData<>();
        }
        return numberText;
    }

    public MutableLiveData<String> getSubtitleText() {
        if (subtitleText == null) {
            subtitleText = new MutableLiveData<>();
        }
        return subtitleText;
    }

    public MutableLiveData<String> getNoteText() {
        if (noteText == null) {
            noteText = new MutableLiveData<>();
        }
        return noteText;
    }

    public MutableLiveData<String> getStatusText() {
        if (statusText == null) {
            statusText = new MutableLiveData<>();
        }
        return statusText;
    }

    public MutableLiveData<String> getMessageText() {
        if (messageText == null) {
            messageText = new MutableLiveData<>();
        }
        return messageText;
    }

    public MutableLiveData<String> getDetailsText() {
        if (detailsText == null) {
            detailsText = new MutableLiveData<>();
        }
        return detailsText;
    }

    public MutableLiveData<String> getDateText() {
        if (dateText == null) {
            dateText = new MutableLiveData<>();
        }
        return dateText;
    }

    /**
     * Returns accountIdRes, the source-account icon, despite the shorter getter name.
     */
    public MutableLiveData<Integer> getIconRes() {
        if (accountIdRes == null) {
            accountIdRes = new MutableLiveData<>();
        }
        return accountIdRes;
    }

    public MutableLiveData<Integer> getNameIconRes() {
        if (nameIconRes == null) {
            nameIconRes = new MutableLiveData<>();
        }
        return nameIconRes;
    }

    public MutableLiveData<Integer> getStatusRes() {
        if (statusRes == null) {
            statusRes = new MutableLiveData<>();
        }
        return statusRes;
    }

    public MutableLiveData<Integer> getBadgeRes() {
        if (badgeRes == null) {
            badgeRes = new MutableLiveData<>();
        }
        return badgeRes;
    }

    public MutableLiveData<Double> getAmount() {
        if (amount == null) {
            amount = new MutableLiveData<>();
        }
        return amount;
    }

    public MutableLiveData<String> getAmountLabel() {
        if (amountLabel == null) {
            amountLabel = new MutableLiveData<>();
        }
        return amountLabel;
    }

    public MutableLiveData<Double> getRoundedAmount() {
        if (roundedAmount == null) {
            roundedAmount = new MutableLiveData<>();
        }
        return roundedAmount;
    }

    public MutableLiveData<String> getBalanceText() {
        if (balanceText == null) {
            balanceText = new MutableLiveData<>();
        }
        return balanceText;
    }

    public MutableLiveData<String> getBeneficiaryBalanceText() {
        if (beneficiaryBalanceText == null) {
            beneficiaryBalanceText = new MutableLiveData<>();
        }
        return beneficiaryBalanceText;
    }

    public MutableLiveData<Double> getTotalAmount() {
        if (totalAmount == null) {
            totalAmount = new MutableLiveData<>();
        }
        return totalAmount;
    }

    public MutableLiveData<Boolean> getShowSubtitleFlag() {
        if (showSubtitleFlag == null) {
            showSubtitleFlag = new MutableLiveData<>();
        }
        return showSubtitleFlag;
    }

    public MutableLiveData<Boolean> getShowNoteFlag() {
        if (showNoteFlag == null) {
            showNoteFlag = new MutableLiveData<>();
        }
        return showNoteFlag;
    }

    public MutableLiveData<Boolean> getShowAmountFlag() {
        if (showAmountFlag == null) {
            showAmountFlag = new MutableLiveData<>();
        }
        return showAmountFlag;
    }

    public MutableLiveData<Boolean> getShowEditFlag() {
        if (showEditFlag == null) {
            showEditFlag = new MutableLiveData<>();
        }
        return showEditFlag;
    }

    public MutableLiveData<Boolean> getShowRemoveFlag() {
        if (showRemoveFlag == null) {
            showRemoveFlag = new MutableLiveData<>();
        }
        return showRemoveFlag;
    }

    public MutableLiveData<Boolean> getShowIconFlag() {
        if (showIconFlag == null) {
            showIconFlag = new MutableLiveData<>();
        }
        return showIconFlag;
    }

    public MutableLiveData<Boolean> getShowPaymentFlag() {
        if (showPaymentFlag == null) {
            showPaymentFlag = new MutableLiveData<>();
        }
        return showPaymentFlag;
    }

    public MutableLiveData<Boolean> getShowBalanceFlag() {
        if (showBalanceFlag == null) {
            showBalanceFlag = new MutableLiveData<>();
        }
        return showBalanceFlag;
    }

    @Override
    public void onEnter() {
        // Running injection on this instance is what sets navigator, which the members injector
        // fills from its SessionManager provider; handleTitleIntent relies on it.
        AppState.getComponent().injectPayment(this);
    }

    @Override
    public void handleTitleIntent(Object context, Intent intent) {
        // navigator is attached to the caller's context before the title is read; the title
        // becomes null when the intent has no title extra, and setValue, unlike postValue, must be
        // called on the main thread.
        navigator.attach(context, this);
        getTitleData().setValue(intent.getStringExtra("title"));
    }

    public void submit() {
        // Only forwards to the listener, so setListener must have been called first.
        view.onContinue();
    }

    @Override
    public void showSummary(AccountSelection selection) {
        // isBill tests the source account, not the beneficiary; whether the beneficiary is a Bill
        // is checked separately further down.
        boolean isBill =selection.getSourceAccount() instanceof Bill;
        boolean isAccount = selection.getBeneficiary() instanceof OwnAccount;
        boolean isCorporate = selection.getBeneficiary().isCorporate();
        // For an own corporate account, both sides are named by owner name plus the source
        // currency, and the number is grouped in fours instead of masked.
        if (isAccount && isCorporate) {
            getTitleText().postValue(selection.getSourceAccount().getOwnerName() + " (" + selection.getSourceAccount().getCurrency() + ")");
            getNumberText().postValue(BeneficiaryImages.groupEveryFour(formatAccountNumber(selection.getSourceAccount())));
            // Owner names exactly equal to either localized default name get the default-account
            // icon; the comparison is case-sensitive.
            if (selection.getSourceAccount().getOwnerName().equals(getApplication().getApplicationContext().getString(R.string.default_account_name)) || selection.getSourceAccount().getOwnerName().equals(getApplication().getApplicationContext().getString(R.string.secondary_account_name))) {
                getIconRes().postValue(R.drawable.ic_default_account);
            } else {
                getIconRes().postValue(R.drawable.ic_account);
            }
            if (selection.getBeneficiary().getOwnerName().equals(getApplication().getApplicationContext().getString(R.string.default_account_name)) || selection.getBeneficiary().getOwnerName().equals(getApplication().getApplicationContext().getString(R.string.secondary_account_name))) {
                getNameIconRes().postValue(R.drawable.ic_default_account);
            } else {
                getNameIconRes().postValue(R.drawable.ic_account);
            }
            getNameText().postValue(selection.getBeneficiary().getOwnerName() + " (" + selection.getSourceAccount().getCurrency() + ")");

        } else {
            // For every other selection, the title comes from getAccountTitle, the number is
            // masked by maskLastFour, and the icon follows the account type.
            getTitleText().postValue(getAccountTitle(selection.getSourceAccount()));
            getNumberText().postValue(CardFormatter.maskLastFour(formatAccountNumber(selection.getSourceAccount())));
            getIconRes().postValue(getAccountIconRes(selection.getSourceAccount()));
            // A grouped bill beneficiary (flag Y in any letter case) shows its service title as
            // the name and posts neither a note nor a name icon.
            if (selection.getBeneficiary() instanceof Bill && ((Bill) selection.getBeneficiary()).getGroup().getFlag().equalsIgnoreCase("Y")) {
                getNameText().postValue(((Bill) selection.getBeneficiary()).getService().getTitle());
            } else {
                // A beneficiary code takes the note slot; a type icon is posted for the name only
                // when there is no code.
                if (selection.getBeneficiary().getCode() != null) {
                    getNoteText().postValue(selection.getBeneficiary().getCode());
                } else {
                    getNameIconRes().postValue(getIconResFor(selection));
                }
                // When StringUtils.isEmpty holds for the nickname, only the name is shown. Otherwise the label
                // reads "nickname - name".
                getNameText().postValue(StringUtils.isEmpty(selection.getBeneficiary().getNickname()) ? selection.getBeneficiary().getName() : selection.getBeneficiary().getNickname() + " - " + selection.getBeneficiary().getName());
            }
        }


        getSubtitleText().postValue(BeneficiaryImages.getInitials(selection.getBeneficiary()));
        getDetailsText().postValue(buildBeneficiaryDetails(selection.getBeneficiary()));
        // postValue hands the value to the main thread later; if one holder gets several posts
        // before delivery, observers see only the last.
        getAmount().postValue(selection.getAmount());

        getBalanceText().postValue(CurrencyFormatter.format(getAppContext(), selection.getSourceAccount().getCurrency()));
        // Truncated (not rounded) to two decimal places
        double roundedAmount = ((double) ((int) (selection.getExchange().getConvertedAmount() * 100.0))) / 100.0;
        // The label reads amount-due when the beneficiary reports a payment due, and the plain
        // amount label otherwise.
        getAmountLabel().postValue(getAppContext().getString(selection.getBeneficiary().isPaymentDue() ? R.string.label_amount_due : R.string.label_amount));
        getRoundedAmount().postValue(roundedAmount);
        getBeneficiaryBalanceText().postValue(CurrencyFormatter.format(getAppContext(), selection.getBeneficiary().getCurrency()));

        String balance = CurrencyFormatter.format(getAppContext(), selection.getSourceAccount().getCurrency());
        String beneficiaryBalance = CurrencyFormatter.format(getAppContext(), selection.getBeneficiary().getCurrency());
        // Rate truncated to three decimal places
        double total =((double) ((int) (selection.getExchange().getRate() * 1000.0))) / 1000.0;
        String totalRounded = String.format(Locale.ENGLISH, "%.3f", total);
        // The format arguments are the source currency text, the beneficiary currency text and the
        // three-digit rate, in that order.
        String message = getAppContext().getString(R.string.exchange_rate_format, balance, beneficiaryBalance, totalRounded);

        getMessageText().postValue(message);
        // For example, 100 + 2.5 + 0.375 gives 102.875, with no truncation.
        getTotalAmount().postValue(selection.getAmount() + selection.getCharges().getFee() + selection.getCharges().getTax());
        getDateText().postValue(CurrencyFormatter.format(getAppContext(), selection.getSourceAccount().getCurrency()));
        // For a bill source, the note, balance, amount, edit, payment and icon flags are all false
        // and the subtitle flag is true; only the remove flag then depends on isCorporate.
        getShowNoteFlag().postValue(!isBill);
        getShowSubtitleFlag().postValue(isBill || selection.getBeneficiary().getCode() != null || isCorporate);
        // The balance is shown only when none of the subtitle conditions holds, so the subtitle
        // and balance flags are never both true.
        getShowBalanceFlag().postValue(selection.getBeneficiary().getCode() == null && !isBill && !isCorporate);
        getShowAmountFlag().postValue(!(selection.getBeneficiary() instanceof Bill) && !isBill );
        // Edit and payment share one condition: they show only for cross-currency payments whose
        // source is not a bill.
        getShowEditFlag().postValue(!selection.isSameCurrency() && !isBill);
        getShowPaymentFlag().postValue(!selection.isSameCurrency() && !isBill);
        // The icon is hidden for bill, own credit card and own account beneficiaries, and whenever
        // the source is a bill.
        getShowIconFlag().postValue(!(selection.getBeneficiary() instanceof Bill) && !(selection.getBeneficiary() instanceof OwnCreditCard) && !isBill && !isAccount);
        getShowRemoveFlag().postValue(isCorporate);

    }

    /**
     * A Moi account yields the localized reference label followed by its service's getMoiReference
     * value instead of a number; any other account returns getNumber unchanged.
     */
    public String formatAccountNumber(BankAccount number) {
        if (number instanceof Moi) {
            return getAppContext().getString(R.string.label_reference)
                    + ": " + ((Bill) number).getService().getMoiReference()
                    ;
        }

        return number.getNumber();
    }

    /**
     * The Bill check wins over the account type; other accounts get the credit card icon for
     * CREDIT and the bank account icon for every other type.
     */
    public int getAccountIconRes(BankAccount account) {

        if (account instanceof Bill) {
            return R.drawable.ic_bill;
        }
        return account.getAccountType() == BankAccount.Type.CREDIT ? R.drawable.ic_credit_card : R.drawable.ic_bank_account;
    }

    /**
     * Applies the same bill, credit or other rule to the beneficiary instead of the source
     * account.
     */
    public Integer getIconResFor(AccountSelection selection) {
        return getAccountIconRes(selection.getBeneficiary());
    }

    /**
     * For a Bill, this builds one "label: value" line per service field, sorted by count, with a
     * reference or group header on top; for other beneficiaries it returns a single number grouped
     * in fours. For non-Moi bills it also posts statusText, and statusRes when the bill is
     * grouped.
     */
    public final String buildBeneficiaryDetails(Beneficiary beneficiary) {
        if (beneficiary instanceof Bill) {
            StringBuilder input = new StringBuilder();

            ArrayList<Slot> slots = new ArrayList<>(((Bill) beneficiary).getService().getFields().values());
            // Sorts by getCount in ascending order; Collections.sort is stable, so fields with
            // equal counts keep the order in which the map returned them.
            Collections.sort(slots, PaymentViewModel::compareItems);

            for (Slot slot : slots) {
                // Dates and drop-downs get special formatting; every other field falls through to
                // toString on its value.
                if (slot instanceof DateField) {
                    // Locale.US fixes the digits and the dd/MM/yyyy order whatever the device
                    // locale is. A hijri date is shown in the calendar it was entered in.
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    if (((DateField) slot).isHijri()) {
                        format.setCalendar(new UmmalquraCalendar());
                    }
                    input.append(slot.getLabel()).append(": ")
                            .append(format.format(((DateField) slot).getValue()))
                            .append("\n");
                } else if (slot instanceof DropDownField) {
                    // A drop-down shows the text of its selected option rather than a stored
                    // value.
                    input.append(slot.getLabel()).append(": ")
                            .append(((DropDownField) slot).getSelectedOption().getText())
                            .append("\n");
                } else {
                    input.append(slot.getLabel()).append(": ")
                            .append(slot.getValue().toString())
                            .append("\n");
                }
            }
            // When there are no fields there is no text, so the account number is shown alone,
            // without a trailing newline.
            if (input.length() == 0) {
                input.append(getAppContext().getString(R.string.label_account_number)).append(": ").append(beneficiary.getNumber());

            }

            // Moi bills return here, before either status holder is posted.
            if (beneficiary instanceof Moi) {
                return getAppContext().getString(R.string.label_reference) + ": " + ((Bill) beneficiary).getService().getMoiReference() + "\n" + input;
            } else {
                // Posting status while building the text means statusText changes every time
                // showSummary runs for a non-Moi bill beneficiary.
                getStatusText().postValue(((Bill) beneficiary).getGroup().getFlag());
                if (((Bill) beneficiary).getGroup().getFlag().equalsIgnoreCase("Y")) {
                    getStatusRes().postValue(R.drawable.ic_bill_group);
                    // The group description is followed by a blank line before the field lines.
                    return getAppContext().getString(R.string.label_bill_group) + ": " + ((Bill) beneficiary).getGroup().getDescription() + "\n\n" + input;
                } else {
                    return getAppContext().getString(R.string.label_reference) + ": " + ((Bill) beneficiary).getService().getReference() + "\n" + input;
                }
            }

        } else {
            // Preferred beneficiaries show their number and others their reference, grouped in
            // fours; if grouping yields an empty string, the raw number is returned instead.
            String value = beneficiary.isPreferred() ? beneficiary.getNumber() : beneficiary.getReference();
            String normalized = BeneficiaryImages.groupEveryFour(value);
            return normalized.isEmpty() ? beneficiary.getNumber() : normalized;
        }
    }

    /**
     * StringUtils.isNotEmpty decides whether the account's own nickname or owner name is used or a localized
     * default. A type other than PREPAID, CREDIT or ACCOUNT yields an empty title.
     */
    public final String getAccountTitle(BankAccount source) {
        if (source instanceof Bill) {
            // A Bill source uses its own name, with no fallback to a default title.
            return ((Bill) source).getName();
        } else if (source.getAccountType() == BankAccount.Type.PREPAID) {
            return StringUtils.isNotEmpty(source.getNickname())
                    ? source.getNickname()
                    : getAppContext().getString(R.string.default_prepaid_card_name);
        } else if (source.getAccountType() == BankAccount.Type.CREDIT) {
            return StringUtils.isNotEmpty(source.getNickname())
                    ? source.getNickname()
                    : getAppContext().getString(R.string.default_credit_card_name);
        } else if (source.getAccountType() == BankAccount.Type.ACCOUNT) {
            return StringUtils.isNotEmpty(source.getOwnerName())
                    ? source.getOwnerName()
                    : getAppContext().getString(R.string.default_account_name);
        }
        return "";
    }

    private static int compareItems(Slot entry, Slot entry2) {
        // The result is negative, zero or positive as the first count is lower, equal or higher;
        // for example, counts 3 and 5 give -2, which places the count 3 first.
        return entry.getCount() - entry2.getCount();
    }
}
