package app.items;

import android.content.Context;
import android.graphics.Bitmap;

import com.bridenix.ui.util.CategoriesUtil;

import lib.ibm.model.Transaction;


/**
 * One transaction row of the transaction lists (the rows between the day headers): the icon of
 * its category, its title, amount and currency, and whether it is still pending.
 */
public class TransactionRowItem extends ListItem {

    public Context context;
    public Transaction transaction;
    public boolean animated;

    public TransactionRowItem(Context context, Transaction transaction) {
        this.context = context;
        this.transaction = transaction;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public Bitmap getIcon() {
        // The category id travels as the note (AccountLoader), as PaymentPlanItem.getCategoryName reads it.
        return CategoriesUtil.getBitmap(transaction.getNote());
    }

    public String getTitle() {
        // The bank's narrative, which AccountLoader stores as the category (PaymentPlanActivity's header reads it so too).
        return transaction.getCategory();
    }

    public double getAmount() {
        return transaction.getAmount();
    }

    public String getCurrency() {
        return transaction.getCurrency() == null ? "" : transaction.getCurrency().getCurrencyCode();
    }

    public boolean isPending() {
        return transaction.getStatus() == Transaction.Status.PENDING;
    }

    public boolean isHighlighted() {
        return isPending();
    }

    public boolean isNegative() {
        return transaction.getType() == Transaction.Type.DEBIT;
    }

    public boolean isAnimated() {
        return animated;
    }
}
