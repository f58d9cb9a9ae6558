/*
 * Wraps one primary Transaction as a row of a home transaction list, together with a list of
 * grouped transactions and display state (weight, selection, index, summary) that callers set.
 * Most getters delegate to the primary transaction. The date-only constructors build a row around
 * an anonymous Transaction that carries only the date. getTotalDebit prefers the attached summary
 * and otherwise sums the debit amounts in the list.
 */
package com.bridenix.ui;

import androidx.annotation.NonNull;

import android.content.res.Resources;

import com.bridenix.R;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import lib.ibm.model.Address;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Merchant;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

public class HomeTransaction {

    /**
     * The date-only constructors give 1.0F; the (Transaction, boolean) constructor leaves it at
     * 0.0F.
     */
    public float weight;
    public boolean selected;
    public Transaction transaction;
    /**
     * Constructors that take a Transaction add it first. The copy constructor shares this list
     * with its source rather than copying it, so addTransaction on either row changes both.
     */
    public List<Transaction> transactions = new ArrayList<>();
    public int index;

    public TransactionGroup summary;

    public HomeTransaction(Date date) {
        this(1.0F, date);
    }

    /**
     * Create a transaction item with weight.
     *
     * @param weight weight
     */
    public HomeTransaction(float weight, Date date) {

        // The anonymous transaction returns the given date, 0 for amount and fee, "" for
        // description and a new Merchant on each getBeneficiary call; the other getters return
        // null, the setters do nothing and compareTo returns 0. Because getType is null,
        // getTotalDebit counts nothing for it.
        this(weight, new Transaction() {
            @Override
            public OwnAccount getAccount() {
                return null;
            }

            @Override
            public Type getType() {
                return null;
            }

            @Override
            public String getId() {
                return null;
            }

            @Override
            public double getAmount() {
                return 0;
            }

            @Override
            public Date getDate() {
                return date;
            }

            @Override
            public double getFee() {
                return 0;
            }

            @Override
            public Beneficiary getBeneficiary() {
                return new Merchant();
            }

            @Override
            public void setNote(String note) {

            }

            @Override
            public void setMerchant(String merchant) {

            }

            @Override
            public String getNote() {
                return null;
            }

            @Override
            public String getDescription() {
                return "";
            }

            @Override
            public String getCategory() {
                return null;
            }

            @Override
            public int getSortOrder() {
                return 0;
            }

            @Override
            public void setPaymentPlan(PaymentPlan note) {

            }

            @Override
            public PaymentPlan getPaymentPlan() {
                return null;
            }

            @Override
            public String getMerchant() {
                return null;
            }

            @Override
            public int compareTo(@NonNull Transaction another) {
                return 0;
            }

            @Override
            public Currency getCurrency() {
                return null;
            }

            @Override
            public Status getStatus() {
                return null;
            }

            @Override
            public void setStatus(Status status) {

            }

            @Override
            public Address getAddress() {
                return null;
            }
        }, true);
    }

    public HomeTransaction(Transaction transaction, boolean selected) {
        this.transaction = transaction;
        this.selected = selected;
        transactions.add(transaction);
    }

    public HomeTransaction(float weight, Transaction transaction, boolean selected) {
        this.weight = weight;
        this.transaction = transaction;
        this.selected = selected;
        transactions.add(transaction);
    }


    /**
     * Takes the primary transaction and the same list object from the given row, uses the new
     * weight and index, and always marks the row selected.
     */
    public HomeTransaction(float weight, HomeTransaction transaction, int index) {
        this.weight = weight;
        this.transaction = transaction.transaction;
        this.transactions = transaction.transactions;
        this.index = index;
        selected = true;
    }

    /**
     * Only the list grows; the primary transaction stays the same, so getAmount, getDate and the
     * other delegating getters keep reading the first one.
     */
    public void addTransaction(Transaction transaction) {
        transactions.add(transaction);
    }

    public OwnAccount getOwnAccount() {
        return transaction.getAccount();
    }


    // GETTERS / SETTERS
    ///////////////////////////////////////////////////////////////////////////


    public double getAmount() {
        return transaction.getAmount();
    }

    public double getBalance() {
        // Returns Transaction.UNKNOWN_AMOUNT whatever the wrapped transaction holds.
        return Transaction.UNKNOWN_AMOUNT;
    }

    public Beneficiary getBeneficiary() {
        return transaction.getBeneficiary();
    }

    public String getDescription() {
        return transaction.getDescription();
    }

    public Currency getCurrency() {
        return transaction.getCurrency();
    }


    public Date getDate() {
        return transaction.getDate();
    }

    public TransactionGroup getSummary() {
        return summary;
    }

    public int getIndex() {
        return index;
    }

    public int getIconSize(Resources resources) {
        return resources.getDimensionPixelSize(R.dimen.transaction_icon_size);
    }

    public String getTransactionId() {
        return transaction.getId();
    }

    public Transaction.Status getStatus() {
        return transaction.getStatus();
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public Date getDisplayDate() {
        return getDate();
    }

    public Transaction.Type getType() {
        return transaction.getType();
    }

    public boolean isEditable() {
        return false;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Counts the list, including the primary transaction; a row built with one transaction plus
     * two addTransaction calls reports 3.
     */
    public int getCount() {
        return transactions.size();
    }

    public void setSummary(TransactionGroup summary) {
        this.summary = summary;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * With a summary set, returns its max amount and ignores the list. Without one, it adds only
     * DEBIT amounts: DEBIT 10, CREDIT 5 and DEBIT 2.5 give 12.5, and entries with a null type add
     * 0.
     */
    public double getTotalDebit() {
        if (summary != null) {
            return summary.getMaxAmount();
        } else {
            double total = 0;
            for (Transaction transaction : transactions) {
                total += transaction.getType() == Transaction.Type.DEBIT ? transaction.getAmount() : 0;
            }

            return total;
        }
    }


}
