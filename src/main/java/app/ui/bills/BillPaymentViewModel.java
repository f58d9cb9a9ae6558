/*
 * Drives the bill payment form. It turns a Bill and the user's own accounts into LiveData that the
 * view observes, tracks the chosen account, amount, payment type and PIN, and hands the final
 * payment to a listener. The code relies on onEnter for injection, setListener for the listener,
 * and showTransferOptions to store the bill and accounts before the select and set methods update
 * state and call updateSubmitEnabled. Methods that display bill data use postValue, while user
 * actions use setValue and so must run on the main thread.
 */
package app.ui.bills;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import app.banking.StatusCode;
import app.billing.flow.FlowTypes;
import domain.AccountSelection;
import domain.ChargeType;
import domain.TransferReason;
import app.core.AppState;
import text.numeric.NumberFormats;
import app.payment.contract.BillContract;
import app.util2.BillUtils;
import app.util2.CardFormatter;
import app.util2.CurrencyFormatter;

import com.bridenix.R;
import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.model.Moi;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCaseRunner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Bill;
import lib.ibm.model.Customer;
import lib.ibm.model.OwnAccount;

import org.apache.commons.lang3.StringUtils;

public class BillPaymentViewModel extends BaseViewModel implements FlowTypes.BillStepCallback, BillContract.BillView
{
    /**
     * Typed amount; computeAmount uses it only for bills that are not dropdown bills. It starts at
     * 0, which updateSubmitEnabled treats as no amount.
     */
    public double amount;
    /**
     * Kept as given until submitPayment passes it on.
     */
    public String pin;
    /**
     * Chosen payment option label; null means none has been picked, which blocks submit for "Y"
     * group bills still typed AGGRE.
     */
    public String paymentTypeLabel;

    // UI State
    public MutableLiveData<String> title;
    public MutableLiveData<String> subtitle;
    public MutableLiveData<String> number;
    public MutableLiveData<String> moiLabel;
    public MutableLiveData<String> moiCode;
    public MutableLiveData<String> moiAmountText;
    public MutableLiveData<String> amountInWords;
    public MutableLiveData<String> currencyText;
    public MutableLiveData<String> balanceText;
    public MutableLiveData<String> feeText;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<String> ownAccountText;
    public MutableLiveData<String> paymentTypeText;

    public MutableLiveData<List<String>> dropdownAmounts;
    public MutableLiveData<List<String>> accountLabels;
    public MutableLiveData<List<String>> aggregateItems;

    public MutableLiveData<Boolean> loading;
    public MutableLiveData<Boolean> errorVisible;
    public MutableLiveData<Boolean> manualInputVisible;
    public MutableLiveData<Boolean> amountVisible;
    public MutableLiveData<Boolean> dropdownEnabled;
    public MutableLiveData<Boolean> fixedAmountHidden;
    public MutableLiveData<Boolean> aggregateVisible;
    public MutableLiveData<Boolean> feeVisible;
    public MutableLiveData<Boolean> dropdownSelected;
    public MutableLiveData<Boolean> submitEnabled;
    public MutableLiveData<Boolean> hasOwnAccount;
    public MutableLiveData<Boolean> canPay;

    /**
     * Both injected fields stay null until onEnter runs; handleTitleIntent reads session and
     * showTransferOptions uses useCaseExecutor.
     */
    @Inject
    public UseCaseRunner<StatusCode> useCaseExecutor;
    @Inject
    public Customer session;

    /**
     * Receives the confirmed payment; set by setListener and needed before submitPayment.
     */
    public PaymentContract.PaymentRecipientView.PaymentRecipientListener paymentFlow;

    /**
     * Stored by showTransferOptions; almost every other method dereferences it, so that call must
     * come first.
     */
    public Bill bill;
    /**
     * Set by showTransferOptions; selectOwnAccount indexes into it, and selectedAccount stays null
     * until then, which keeps submit disabled.
     */
    public List<OwnAccount> accounts;
    public OwnAccount selectedAccount;
    /**
     * Index into bill.getAmounts(); -1 means no dropdown amount has been picked yet.
     */
    public int selectedIndex = -1;

    public BillPaymentViewModel(@NonNull Application application)
    {
        super(application);
    }

    /**
     * Injection happens here rather than in the constructor, so useCaseExecutor and session are
     * unset before the screen is entered.
     */
    @Override
    public void onEnter()
    {
        AppState.component().injectBillPaymentForm(this);
    }

    /**
     * Hides the error view first, then maps known codes to messages. Code 32 goes to errorMessage,
     * while 64 and 128 put the bill's formatted minimum or maximum into feeText, so these two need
     * bill set. Other codes change nothing else.
     */
    @Override
    public void onResultCode(int result)
    {
        getErrorVisible().postValue(false);

        switch (result)
        {
            case 32:
                getErrorMessage().postValue(getAppContext().getString(R.string.payment_amount_invalid));
                break;

            case 64:
                getFeeText().postValue(getAppContext().getString(R.string.payment_amount_below_minimum, NumberFormats.formatAmount(bill.getAmountRange().getMinimum())));
                break;

            case 128:
                getFeeText().postValue(getAppContext().getString(R.string.payment_amount_above_maximum, NumberFormats.formatAmount(bill.getAmountRange().getMaximum())));
                break;

            default:
                break;
        }
    }

    /**
     * After the base handling, binds the step to this view and sets canPay from the injected
     * session, so onEnter must have run first.
     */
    @Override
    public void handleTitleIntent(Object step, Intent intent)
    {
        super.handleTitleIntent(step, intent);

        navigator.bind(step, this);

        getCanPay().setValue(session.hasIdNumber());
    }

    @Override
    public void onIntentReceived(Object receiver, Intent intent)
    {
        navigator.bind(receiver, this);
    }

    /**
     * Returns this so the caller can chain; the stored listener is what submitPayment calls.
     */
    @Override
    public FlowTypes.BillStepCallback setListener(PaymentContract.PaymentRecipientView.PaymentRecipientListener listener)
    {
        this.paymentFlow = listener;

        return this;
    }

    @Override
    public Bill getBill()
    {
        return bill;
    }

    @Override
    public void showPaymentMethods(List<TransferReason> methods) {}

    @Override
    public void showDetails(AccountSelection.BillActionListener listener) {}

    @Override
    public void showStatus(AccountSelection.ExchangeRate rate) {}

    /**
     * Posts loading as the bill's editable flag and the group flag as paymentTypeText. Only groups
     * flagged "Y", in any case, replace title and subtitle with the provider and the group label,
     * overriding whatever showTransferOptions posted if it ran earlier. Details come from the bill
     * argument, and the bill field is left unchanged.
     */
    @Override
    public void showBill(Bill bill)
    {
        // ✅ If editable, set loading state
        getLoading().postValue(bill.isEditable());

        getPaymentTypeText().postValue(bill.getGroup().getFlag());

        if (bill.getGroup().getFlag().equalsIgnoreCase("Y"))
        {
            getSubtitle().postValue(bill.getGroup().getLabel());
            getTitle().postValue(bill.getService().getProvider());
        }

        bindBillDetails(bill);
    }

    // ===============================
    // INTERNAL SETUP
    // ===============================
    public final void bindBillDetails(Bill bill)
    {
        // A bounded amount range posts a line shaped "<minimum label> : <formatted minimum>
        // <currency code>" and shows the error view; unrestricted ranges leave both as they were.
        if (!bill.getAmountRange().isUnrestricted())
        {
            getBalanceText().postValue(String.format("%s : %s %s", getAppContext().getString(R.string.minimum_amount_label), NumberFormats.formatAmount(bill.getAmountRange().getMinimum()), bill.getCurrency().getCurrencyCode()));

            getErrorVisible().postValue(true);
        }

        // For dropdown bills this branch posts errorVisible false after the range check may have
        // posted true, so the later post wins and the error view stays hidden. Other bills instead
        // get the currency text and the range's default amount, and fixedAmountHidden is posted
        // false only when the range is unrestricted.
        if (bill.getAmountInputType() == Bill.AmountInputType.DROPDOWN)
        {
            getManualInputVisible().postValue(true);
            getDropdownEnabled().postValue(false);
            getErrorVisible().postValue(false);
            getDropdownAmounts().postValue(buildDropdownAmounts());
        }
        else
        {
            getManualInputVisible().postValue(false);
            getDropdownEnabled().postValue(true);
            getCurrencyText().postValue(CurrencyFormatter.format(getAppContext(), bill.getCurrency()));
            getAmountInWords().postValue(NumberFormats.formatDecimal(bill.getAmountRange().getDefaultAmount()));

            if (bill.getAmountRange().isUnrestricted())
            {
                getFixedAmountHidden().postValue(false);
            }
        }

        // Moi bills also post their second code, plus their second amount in the same "label :
        // amount code" layout.
        if (bill instanceof Moi)
        {
            final Moi moi = (Moi) bill;

            getMoiCode().postValue(moi.getCode2());
            getMoiAmountText().postValue(String.format("%s : %s %s", getAppContext().getString(R.string.moi_amount_label), NumberFormats.formatAmount(moi.getAmount2()), bill.getCurrency().getCurrencyCode()));
        }
    }

    // ===============================
    // INTERNAL SETUP
    // ===============================

    public final double computeAmount()
    {
        // Dropdown bills take the amount at selectedIndex and ignore the typed amount, so a
        // dropdown amount must have been picked, because the lookup at -1 throws. Prepaid bills
        // with a fee are scaled by (100 + fee) / 100: a 50.0 amount with a 2.0 fee gives 102 * 50
        // / 100 = 51.0. Other bills return the base amount unchanged.
        double baseAmount = amount;
        if (bill.getAmountInputType() == Bill.AmountInputType.DROPDOWN)
        {
            baseAmount = bill.getAmounts().get(selectedIndex);
        }

        // Prepaid bills with a fee get the fee percentage added on top
        if (bill.hasFee() && bill.getService().getPaymentType() == Bill.Service.PaymentType.PRE)
        {
            double feePercent = bill.getFeePercent();
            baseAmount = (feePercent + 100.0) * baseAmount / 100.0;
        }

        return baseAmount;
    }

    // ===============================
    // HELPERS
    // ===============================

    public final List<String> buildDropdownAmounts()
    {
        // Labels follow the order of getAmounts, so a dropdown position maps straight back to the
        // same index in computeAmount and selectDropdownAmount; each label reads "<formatted
        // amount> <currency code>".
        final List<String> labels = new ArrayList<>();

        for (Double amount : bill.getAmounts())
        {
            labels.add(NumberFormats.formatAmount(amount) + " " + bill.getCurrency().getCurrencyCode());
        }

        return labels;
    }

    /**
     * Submit needs three things: a chosen account; a picked index for dropdown bills or a positive
     * typed amount otherwise; and, for "Y" group bills still typed AGGRE, a chosen label.
     * selectPaymentType switches the type to POST or PRE, so the third check passes once the user
     * picks an option.
     */
    public final void updateSubmitEnabled()
    {
        boolean hasOwnAccount = selectedAccount != null;

        boolean hasAmount = bill.getAmountInputType() == Bill.AmountInputType.DROPDOWN ? selectedIndex != -1 : amount > 0;

        boolean hasPaymentTypeSelected = !bill.getGroup().getFlag()
            .equalsIgnoreCase("Y") || bill.getService().getPaymentType() != Bill.Service.PaymentType.AGGRE || paymentTypeLabel != null;

        getSubmitEnabled().setValue(hasOwnAccount && hasAmount && hasPaymentTypeSelected);
    }

    /**
     * Shows the fee view for bills with a fee and leaves it as it is for bills without one.
     */
    public final void updateFeeVisibility(Double value)
    {
        if (bill.hasFee())
        {
            getFeeVisible().setValue(true);
        }
    }

    /**
     * Subtitle text from BillUtils, built from the bill's service reference.
     */
    public String buildBillDescription()
    {
        return BillUtils.getPaymentTypeLabel(getAppContext(), bill, bill.getService().getReference());
    }

    /**
     * Postpaid is at position 0 and prepaid at position 1; selectPaymentType relies on this order,
     * and the aggregate picker shows the same labels.
     */
    public List<String> buildPaymentOptions()
    {
        ArrayList<String> labels = new ArrayList<>();

        labels.add(getAppContext().getString(R.string.payment_type_postpaid));
        labels.add(getAppContext().getString(R.string.payment_type_prepaid));

        return labels;
    }

    // ===============================
    // USER ACTIONS
    // ===============================

    public void selectOwnAccount(final int index)
    {
        // The index points into the accounts list from showTransferOptions, but accountLabels
        // skips accounts of other types, so positions match only when every account is a prepaid
        // card, a credit card or an account. Clears any error message, posts the balance line as
        // "<available balance> <formatted balance> <currency>", then rechecks submit.
        selectedAccount = accounts.get(index);
        getErrorMessage().setValue(null);
        getHasOwnAccount().setValue(selectedAccount != null);
        getOwnAccountText().setValue(getAppContext().getString(R.string.available_balance) + " " +
            NumberFormats.formatAmount(selectedAccount.getBalance()) + " " + CurrencyFormatter.format(getAppContext(), selectedAccount.getCurrency()));

        updateSubmitEnabled();
    }

    public void selectDropdownAmount(int position)
    {
        // Stores the position for computeAmount before the submit check, which needs it to differ
        // from -1.
        selectedIndex = position;

        updateFeeVisibility(bill.getAmounts().get(position));

        updateSubmitEnabled();
    }

    public void selectPaymentType(int position)
    {
        // Maps the position through buildPaymentOptions and compares the text with the postpaid
        // label, ignoring case: position 0 sets POST and any other position sets PRE. This changes
        // the bill's service in place, which also switches computeAmount's fee rule and ends the
        // AGGRE state that updateSubmitEnabled checks.
        paymentTypeLabel = buildPaymentOptions().get(position);
        bill.getService()
            .setPaymentType(paymentTypeLabel.equalsIgnoreCase(getAppContext().getString(R.string.payment_type_postpaid)) ? Bill.Service.PaymentType.POST : Bill.Service.PaymentType.PRE);

        updateSubmitEnabled();
    }

    public void setAmount(double amount)
    {
        // Clearing errorMessage and feeText removes messages that onResultCode posted for an
        // earlier amount; bounded ranges then show the error view again before the submit check.
        this.amount = amount;
        updateFeeVisibility(amount);

        getErrorMessage().setValue(null);
        getFeeText().setValue(null);

        if (!bill.getAmountRange().isUnrestricted())
            getErrorVisible().setValue(true);

        updateSubmitEnabled();
    }

    public void setPin(String pin)
    {
        this.pin = pin;
    }

    public void submitPayment()
    {
        // Sends the selected account, the computed amount rounded up by NumberFormats, the bill
        // charge type and reason, and the stored PIN; paymentFlow must have been set through
        // setListener.
        paymentFlow.onPaymentConfirmed(selectedAccount, NumberFormats.roundUpDecimal(computeAmount()), ChargeType.BILL, TransferReason.BILL_PAYMENT, pin);
    }

    @Override
    public void showTransferOptions(Bill bill, List<OwnAccount> accounts, OwnAccount selected)
    {
        // Stores the bill before anything reads it. A non-empty alias becomes the title and puts
        // the name before the description in the subtitle; otherwise the name is the title and the
        // subtitle is the description alone.
        this.bill = bill;
        boolean biller = StringUtils.isNotEmpty(this.bill.getAlias());

        getTitle().postValue(biller ? this.bill.getAlias() : this.bill.getName());
        getSubtitle().postValue(biller ? this.bill.getName() + " " + buildBillDescription() : buildBillDescription());
        getNumber().postValue(this.bill.getNumber());

        // Moi bills hide both the bank account view and the amount view.
        getBankAccountVisible().postValue(!(this.bill instanceof Moi));
        getAmountVisible().postValue(!(this.bill instanceof Moi));

        // ✅ Setup aggregate
        if (this.bill.getGroup().getFlag().equalsIgnoreCase("Y") && this.bill.getService().getPaymentType() == Bill.Service.PaymentType.AGGRE)
        {
            // The payment type picker appears only for "Y" group bills whose type is still AGGRE,
            // filled with the postpaid and prepaid labels.
            getAggregateItems().postValue(buildPaymentOptions());
            getAggregateVisible().postValue(true);
        }
        else
        {
            getAggregateVisible().postValue(false);
        }

        // Launches the use case runner with status code 35 after the header state is posted and
        // before the accounts are stored.
        useCaseExecutor.launch(StatusCode.of(35));

        this.accounts = accounts;

        // Accounts that are not a prepaid card, a credit card or an account add no label; each
        // label is a type name plus the number as masked by CardFormatter. currencyText is posted
        // once per account with the same bill currency, and not at all for an empty list.
        List<String> labels = new ArrayList<>();

        for (OwnAccount account : this.accounts)
        {
            if (account.getAccountType() == BankAccount.Type.PREPAID)
            {
                labels.add(getAppContext().getString(R.string.prepaid_card_label) + " " + CardFormatter.maskLastFour(account.getNumber()));
            }
            else if (account.getAccountType() == BankAccount.Type.CREDIT)
            {
                labels.add(getAppContext().getString(R.string.credit_card_label) + " " + CardFormatter.maskLastFour(account.getNumber()));
            }
            else if (account.getAccountType() == BankAccount.Type.ACCOUNT)
            {
                labels.add(getAppContext().getString(R.string.account_label) + " " + CardFormatter.maskLastFour(account.getNumber()));
            }

            getCurrencyText().postValue(CurrencyFormatter.format(getAppContext(), this.bill.getCurrency()));
        }

        getAccountLabels().postValue(labels);
    }

    // ===============================
    // GETTERS
    // ===============================

    public MutableLiveData<String> getTitle()
    {
        // Each getter creates its LiveData on the first call and returns that same object
        // afterwards, so the public fields stay null until read through a getter, and observers
        // should use the getters.
        if (title == null)
        {
            title = new MutableLiveData<>();
        }

        return title;
    }

    public MutableLiveData<String> getNumber()
    {
        if (number == null)
        {
            number = new MutableLiveData<>();
        }

        return number;
    }

    public MutableLiveData<String> getSubtitle()
    {
        if (subtitle == null)
        {
            subtitle = new MutableLiveData<>();
        }

        return subtitle;
    }

    public MutableLiveData<String> getMoiLabel()
    {
        if (moiLabel == null)
        {
            moiLabel = new MutableLiveData<>();
        }

        return moiLabel;
    }

    public MutableLiveData<String> getPaymentTypeText()
    {
        if (paymentTypeText == null)
        {
            paymentTypeText = new MutableLiveData<>();
        }
        return paymentTypeText;
    }

    public MutableLiveData<String> getMoiCode()
    {
        if (moiCode == null)
        {
            moiCode = new MutableLiveData<>();
        }

        return moiCode;
    }

    public MutableLiveData<String> getMoiAmountText()
    {
        if (moiAmountText == null)
        {
            moiAmountText = new MutableLiveData<>();
        }

        return moiAmountText;
    }

    public MutableLiveData<String> getCurrencyText()
    {
        if (currencyText == null)
        {
            currencyText = new MutableLiveData<>();
        }

        return currencyText;
    }

    public MutableLiveData<String> getAmountInWords()
    {
        if (amountInWords == null)
        {
            amountInWords = new MutableLiveData<>();
        }

        return amountInWords;
    }

    public MutableLiveData<String> getBalanceText()
    {
        if (balanceText == null)
        {
            balanceText = new MutableLiveData<>();
        }

        return balanceText;
    }

    public MutableLiveData<String> getFeeText()
    {
        if (feeText == null)
        {
            feeText = new MutableLiveData<>();
        }

        return feeText;
    }

    public MutableLiveData<String> getErrorMessage()
    {
        if (errorMessage == null)
        {
            errorMessage = new MutableLiveData<>();
        }

        return errorMessage;
    }

    public MutableLiveData<String> getOwnAccountText()
    {
        if (ownAccountText == null)
        {
            ownAccountText = new MutableLiveData<>();
        }

        return ownAccountText;
    }

    public MutableLiveData<Boolean> getLoading()
    {
        if (loading == null)
        {
            loading = new MutableLiveData<>();
        }

        return loading;
    }

    public MutableLiveData<Boolean> getErrorVisible()
    {
        if (errorVisible == null)
        {
            errorVisible = new MutableLiveData<>();
        }

        return errorVisible;
    }

    public MutableLiveData<Boolean> getManualInputVisible()
    {
        if (manualInputVisible == null)
        {
            manualInputVisible = new MutableLiveData<>();
        }

        return manualInputVisible;
    }

    public MutableLiveData<Boolean> getAmountVisible()
    {
        if (amountVisible == null)
        {
            amountVisible = new MutableLiveData<>();
        }

        return amountVisible;
    }

    public MutableLiveData<Boolean> getAggregateVisible()
    {
        if (aggregateVisible == null)
        {
            aggregateVisible = new MutableLiveData<>();
        }

        return aggregateVisible;
    }

    public MutableLiveData<Boolean> getFeeVisible()
    {
        if (feeVisible == null)
        {
            feeVisible = new MutableLiveData<>();
        }

        return feeVisible;
    }

    public MutableLiveData<Boolean> getDropdownEnabled()
    {
        if (dropdownEnabled == null)
        {
            dropdownEnabled = new MutableLiveData<>();
        }

        return dropdownEnabled;
    }

    public MutableLiveData<Boolean> getBankAccountVisible()
    {
        if (dropdownSelected == null)
        {
            dropdownSelected = new MutableLiveData<>();
        }

        return dropdownSelected;
    }

    public MutableLiveData<Boolean> getFixedAmountHidden()
    {
        if (fixedAmountHidden == null)
        {
            fixedAmountHidden = new MutableLiveData<>();
        }

        return fixedAmountHidden;
    }

    public MutableLiveData<Boolean> getSubmitEnabled()
    {
        if (submitEnabled == null)
        {
            submitEnabled = new MutableLiveData<>();
        }

        return submitEnabled;
    }

    public MutableLiveData<Boolean> getHasOwnAccount()
    {
        if (hasOwnAccount == null)
        {
            hasOwnAccount = new MutableLiveData<>();
        }

        return hasOwnAccount;
    }

    public MutableLiveData<Boolean> getCanPay()
    {
        if (canPay == null)
        {
            canPay = new MutableLiveData<>();
        }

        return canPay;
    }

    public MutableLiveData<List<String>> getAccountLabels()
    {
        if (accountLabels == null)
        {
            accountLabels = new MutableLiveData<>();
        }

        return accountLabels;
    }

    public MutableLiveData<List<String>> getDropdownAmounts()
    {
        if (dropdownAmounts == null)
        {
            dropdownAmounts = new MutableLiveData<>();
        }

        return dropdownAmounts;
    }

    public MutableLiveData<List<String>> getAggregateItems()
    {
        if (aggregateItems == null)
        {
            aggregateItems = new MutableLiveData<>();
        }

        return aggregateItems;
    }

    /**
     * Unlike the getters, this builds a new LiveData on every call and posts the reference number
     * for editable bills or an empty string otherwise, so each caller observes its own instance.
     */
    public MutableLiveData<String> createReferenceText()
    {
        final MutableLiveData<String> reference = new MutableLiveData<>();

        if (bill.isEditable())
        {
            reference.postValue(bill.getReferenceNumber());
        }
        else
        {
            reference.postValue("");
        }

        return reference;
    }
}
