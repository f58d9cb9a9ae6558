/*
 * Row model for the refunds list that reads every displayed value from one MoiTransaction. The
 * transaction's beneficiary must be a Bill for the biller and service names. Selecting an item
 * hands it back to the owning view model.
 */
package refund;

import android.content.Context;

import com.bridenix.model.MoiTransaction;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.util2.CurrencyFormatter;
import app.util2.DateUtil;

import lib.ibm.model.Bill;
import lib.ibm.model.Transaction;

public class RefundItem {

    public MoiTransaction transaction;
    public Context context;
    public RefundViewModel viewModel;
    public boolean firstInGroup;

    public RefundItem(Context context, MoiTransaction transaction, boolean firstInGroup, RefundViewModel viewModel) {
        this.transaction = transaction;
        this.context = context;
        this.firstInGroup = firstInGroup;
        this.viewModel = viewModel;
    }

    public double getAmount() {
        return transaction.getAmount();
    }

    public final Bill getBill() {
        // Throws ClassCastException if the beneficiary is not a Bill.
        return (Bill) transaction.getBeneficiary();
    }

    public String getBillerName() {
        return getBill().getGroup().getTitle();
    }

    public String getCurrency() {
        return CurrencyFormatter.format(context, transaction.getCurrency());
    }

    public String getDateLabel() {
        // Joins the ordinal day with the abbreviated month name in the device locale, separated by
        // a space.
        return DateUtil.formatOrdinalDay(context, transaction.getDate()) + " " + new SimpleDateFormat("MMM", Locale.getDefault()).format(transaction.getDate());
    }

    /**
     * True when buildItems marked this as the first transaction of its day.
     */
    public boolean isHeaderVisible() {
        return firstInGroup;
    }

    public String getId() {
        return transaction.getId();
    }

    public String getServiceName() {
        return getBill().getService().getName();
    }

    /**
     * The status text is the transaction's reference, as returned by formatStatus.
     */
    public String getStatusText() {
        return formatStatus(transaction.getStatus());
    }

    public final String formatStatus(Transaction.Status status) {
        return transaction.getReference();
    }

    public void select() {
        viewModel.selectItem(this);
    }
}
