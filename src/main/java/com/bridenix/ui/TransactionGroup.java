/*
 * Groups raw Transactions with their HomeTransaction entries for one account and keeps a running
 * total of debit amounts. The three-argument constructor starts a group from its first
 * transaction, and addTransaction appends later ones. Both give each HomeTransaction a back
 * reference to the group through setSummary.
 */
package com.bridenix.ui;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import app.util2.DateUtil;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.Transaction;

public class TransactionGroup {

    public Date date;
    /**
     * Stays at negative infinity until setMaxAmount is called; nothing here computes it.
     */
    public double maxAmount = Double.NEGATIVE_INFINITY;
    public double debitTotal;
    public OwnAccount account;
    public HomeTransaction primaryTransaction;

    public int index;

    public List<Transaction> transactions = new ArrayList<>();
    /**
     * Grows in step with transactions when only the constructor and addTransaction add entries, so
     * entries at the same position belong together.
     */
    public List<HomeTransaction> homeTransactions = new ArrayList<>();

    /**
     * Leaves both lists empty and primaryTransaction null, so getTransactionCount returns 0.
     */
    public TransactionGroup(Date date, OwnAccount account) {
        this.date = date;
        this.account = account;
    }

    public TransactionGroup(Transaction transaction, HomeTransaction watchTransaction, OwnAccount account) {
        transactions.add(transaction);
        this.account = account;
        homeTransactions.add(watchTransaction);
        watchTransaction.setSummary(this);
        // The group date is the start of the first transaction's day.
        date = DateUtil.getStartOfDay(watchTransaction.getDate());
        primaryTransaction = watchTransaction;
        addDebitAmount(watchTransaction);
    }

    public final void addDebitAmount(HomeTransaction watchTransaction) {
        // Credits add nothing; a debit of 20 followed by a credit of 5 leaves debitTotal at 20.
        debitTotal += watchTransaction.getType() == Transaction.Type.DEBIT ? watchTransaction.getAmount() : 0;
    }

    public void addTransaction(Transaction transaction, HomeTransaction watchTransaction) {
        transactions.add(transaction);
        homeTransactions.add(watchTransaction);
        watchTransaction.setSummary(this);
        addDebitAmount(watchTransaction);
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public Currency getCurrency()
    {
        // Requires a non-null account.
        return account.getCurrency();
    }

    public Date getDate() {
        return date;
    }

    public HomeTransaction getPrimaryTransaction() {
        return primaryTransaction;
    }

    public int getIndex() {
        return index;
    }

    public double getDebitTotal() {
        return debitTotal;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    /**
     * Counts homeTransactions, not transactions.
     */
    public int getTransactionCount() {
        return homeTransactions.size();
    }

    public void setMaxAmount(double amount) {
        maxAmount = amount;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the same value as getDebitTotal.
     */
    public double getTotalDebit() {
        return debitTotal;
    }
}
