/*
 * Wraps one Bill as a list entry and also serves as its BillView, so a status-refresh use case can
 * report back into it. requestUpdate launches that use case with the bill's id; the view callbacks
 * then adjust loading and attempts and post the item itself through its LiveData so observers can
 * redraw the row. Attempts counts failed refreshes; at 2 the item stops asking and a postpaid bill
 * counts as locked. The getters turn the bill into display values, including a status label that
 * becomes a due date for unpaid recurring bills.
 */
package app.bills3;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.lifecycle.ScreenNavigator;
import app.payment.contract.BillContract;
import app.util2.BillUtils;
import app.util2.CurrencyFormatter;

import com.bridenix.R;
import com.bridenix.ui.basebeneficiaries.BeneficiaryItem;
import com.morkim.tectonic.usecase.UseCaseRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

import lib.ibm.model.Bill;

public class BillItem extends BeneficiaryItem<Bill> implements BillContract.BillView {

    public UseCaseRunner<StatusCode> useCase;
    public MutableLiveData<BillItem> liveData;
    public ScreenNavigator.Callback2 listener;
    /**
     * True while a refresh is pending; onError and onCancel clear it, but onSuccess sets it, so
     * after one success requestUpdate launches nothing more.
     */
    public boolean loading;

    /**
     * Failed refresh count; requestUpdate only launches while it is below 2, and isLocked treats
     * exactly 2 as locked for postpaid bills.
     */
    public int attempts;

    /**
     * useCase is the runner that requestUpdate launches; the bill and view model go to the base
     * item.
     */
    public BillItem(Context context, Bill bill, BillListViewModel listViewModel, UseCaseRunner<StatusCode> useCase) {
        super(context, bill, listViewModel);
        this.useCase = useCase;
        // Prepaid bills start at the retry limit, so they are never polled for an update.
        attempts = bill.getService().getPaymentType() == Bill.Service.PaymentType.PRE ? 2 : 0;
    }

    @Override
    public void showBill(Bill bill) {
        // The passed bill is not used; the item posts itself because every row value is read from
        // its own Bill.
        getLiveData().postValue(this);
    }

    @Override
    public void onError(Exception e) {
        loading = false;
        // Each failure moves one step toward the limit: from 0, two errors give 2, after which
        // requestUpdate stops and a postpaid bill turns locked.
        attempts++;
        getLiveData().postValue(this);
    }

    @Override
    public void onSuccess() {
        // Setting loading here keeps requestUpdate from launching again for this item.
        loading = true;
        getLiveData().postValue(this);
    }

    @Override
    public void onCancel() {
        loading = false;
        getLiveData().postValue(this);
    }

    public void notifyListener() {
        // Reading the field once means the null check and the call use the same listener even if
        // setCallback runs in between.
        ScreenNavigator.Callback2 callback = listener;
        if (callback != null) {
            callback.onDone();
        }
    }

    @Override
    public Bill getBill() {
        return getBeneficiary();
    }

    @Override
    public void setCallback(ScreenNavigator.Callback2 navigationListener) {
        this.listener = navigationListener;
    }

    public double getAmount() {
        return getBill().getAmountRange().getAmount();
    }

    public MutableLiveData<BillItem> getLiveData() {
        // Created on first use, so every caller shares one LiveData per item.
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }

        return liveData;
    }

    public String getCurrency() {
        return CurrencyFormatter.format(context, getBill().getCurrency());
    }

    public Uri getLogoUri() {
        // A group flag of "Y" in any letter case uses a drawable bundled with the app; otherwise
        // the category icon URL is used, with defaultString turning null into an empty string so
        // Uri.parse never gets null.
        if (getBill().getGroup().getFlag().equalsIgnoreCase("Y")) {
            return Uri.parse(org.apache.commons.lang3.StringUtils.defaultString(
                new StringBuilder("android.resource://")
                    .append(context.getPackageName())
                    .append("/drawable/")
                    .append("bill_sadad_icon").toString()
            ));
        } else {
            return Uri.parse(org.apache.commons.lang3.StringUtils.defaultString(getBill().getCategory().getIconUrl()));
        }
    }

    public String getDisplayName() {
        // A null or empty nickname falls back to the bill's own name.
        return org.apache.commons.lang3.StringUtils.isEmpty(getBill().getNickname()) ? getBill().getName() : getBill().getNickname();
    }

    @Override
    public boolean isDeletable() {
        return true;
    }

    public String getBillNumber() {
        return getBill().getNumber();
    }

    public final int getAttempts() {
        return this.attempts;
    }

    public String getStatusText() {

        // Any bill whose payment type is not POST gets the prepaid label without checking its
        // status.
        if (!isPostpaid()) return context.getString(R.string.bill_status_prepaid);

        switch (getBill().getStatus()) {
                case PARTIALLY_PAID:
                case UNPAID:
                    // Only unpaid or partially paid recurring bills show a due date; English puts
                    // it after a space, other languages on a new line. The day uses English digits
                    // and the month the device locale, so a bill due on 5 March on an English
                    // device reads as the due-on text, then "05 Mar".
                    if (getBill().isRecurring()) {
                            if ("en".equals(LanguageManager.getSavedLanguage(context)))
                                return context.getString(R.string.bill_due_on)
                                        + " " + new SimpleDateFormat("dd", Locale.ENGLISH).format(getBill().getDueDate())
                                        + new SimpleDateFormat(" MMM", Locale.getDefault()).format(getBill().getDueDate());
                            else
                                return context.getString(R.string.bill_due_on) + "\n"
                                    + new SimpleDateFormat("dd", Locale.ENGLISH).format(getBill().getDueDate())
                                    + new SimpleDateFormat(" MMM", Locale.getDefault()).format(getBill().getDueDate());
                    }
                    break;
                default:
                    break;
            }

        // Every case not returned above, including non-recurring unpaid bills, uses the shared
        // status label.
        return BillUtils.getBillStatusLabel(context, getBill().getStatus());
    }


    public String getSubtitle() {
            // With the group flag and a nickname, a group named Water and a bill named Home give
            // "Water - Home"; with a nickname alone only the bill name; with no nickname an empty
            // string.
            if (getBill().getGroup().getFlag().equalsIgnoreCase("Y") &&
                    org.apache.commons.lang3.StringUtils.isNotEmpty(getBill().getNickname())) return getBill().getGroup().getName() + " - " + getBill().getName();

            else if (org.apache.commons.lang3.StringUtils.isNotEmpty(getBill().getNickname()))
                return getBill().getName();
            else
                return "";

    }

    @Override
    public String getLabel() {
        return context.getString(R.string.bill_item_label);
    }

    public final boolean isLoading() {
        return loading;
    }

    public final boolean isPostpaid() {
        return getBill().getService().getPaymentType() == Bill.Service.PaymentType.POST;
    }

    public boolean isPayable() {
        // A postpaid bill stops being payable once it is recurring or has failed two refreshes.
        return isPostpaid() && !isLocked();
    }

    public boolean hasTitle() {
        // True for a flagged group even without a nickname, in which case getSubtitle returns an
        // empty string.
        return getBill().getGroup().getFlag().equalsIgnoreCase("Y") ||
                org.apache.commons.lang3.StringUtils.isNotEmpty(getBill().getNickname());
    }

    public void requestUpdate() {
        // Recurring bills are never refreshed here, and the loading and attempts checks stop
        // repeat launches from repeated binds.
        if (!getBill().isRecurring() && !isLoading() && getAttempts() < 2) {
            loading = true;
            // Code 37 with the bill id starts the refresh whose outcome comes back through
            // showBill, onError, onSuccess or onCancel.
            useCase.launch(StatusCode.of(37), getBill().getId());
        }
    }

    public boolean isLocked() {
        // Recurring bills are always locked; others only when postpaid and at exactly two failed
        // attempts.
        return getBill().isRecurring()
            || (getAttempts() == 2 && isPostpaid());
    }

    public boolean isActionVisible() {
        // The status text shows for every non-postpaid bill and for locked postpaid ones.
        return !isPostpaid() || isLocked();
    }
}
