/*
 * Abstract list row that holds a context, a date and a mutable amount, with the description text
 * left to subclasses. TransactionsViewModel uses these rows as per-day headers, and the adapter
 * shows their description and amount.
 */
package app.accounts2;

import android.content.Context;

import app.items.ListItem;

import java.util.Date;

public abstract class TransactionItem extends ListItem {

    public Context context;
    public Date date;
    public double amount;

    public TransactionItem(Context context, Date date, double amount) {
        this.context = context;
        this.date = date;
        this.amount = amount;
    }

    public abstract String getDescription();

    public double getAmount() {
        return amount;
    }

    public Date getDate() {
        return date;
    }

    /**
     * buildListItems calls this to add each later same-day transaction onto the header's running
     * total.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
