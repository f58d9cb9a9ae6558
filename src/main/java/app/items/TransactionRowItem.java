package app.items;

import android.content.Context;
import android.graphics.Bitmap;

import com.bridenix.ui.util.CategoriesUtil;

import lib.ibm.model.Transaction;

import org.apache.commons.lang3.StringUtils;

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
        return CategoriesUtil.getBitmap(transaction.getCategory());
    }

    public String getTitle() {
        // The merchant when the bank sent one, otherwise the transaction's own description.
        return StringUtils.isNotEmpty(transaction.getMerchant()) ? transaction.getMerchant() : transaction.getDescription();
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
