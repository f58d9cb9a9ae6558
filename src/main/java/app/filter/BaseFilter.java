/*
 * Holds a transaction set, its currency and the saved filter params, and hands back either that
 * set or a filtered copy. saveFilters rejects an end date before the start date, then stores the
 * params and calls applyFilters so subclasses rebuild output from them. getTransactions runs
 * accept on each transaction only when the params are set and either not default or output has
 * entries. clearSavedFilters drops params and output, and clear also drops the transactions and
 * currency.
 */
package app.filter;

import app.tracking.EventTracker;

import com.bridenix.model.FilterParams;
import com.bridenix.ui.util.CategoriesUtil;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

/**
 * Filters transactions by the saved FilterParams: type, amount range, date range and categories.
 * Subclasses add payment-plan statuses to output in applyFilters; when output is not empty only
 * transactions whose plan has one of those statuses pass.
 */
public class BaseFilter<P extends FilterParams> implements EventTracker {

    /**
     * accept reads this without a null check and relies on getTransactions having ruled out null
     * first.
     */
    public P filterParams;
    public final List<PaymentPlan> output = new ArrayList<>();
    public NavigableSet<Transaction> transactions = new TreeSet<>();
    public Currency currency;

    @Override
    public void setTransactions(NavigableSet<Transaction> transactions, Currency currency) {
        this.transactions = transactions == null ? new TreeSet<>() : transactions;
        this.currency = currency;
    }

    @Override
    public NavigableSet<Transaction> getTransactions() {
        // && binds before ||, so with no params, or with default params and an empty output, the
        // stored set itself is returned, not a copy.
        if (filterParams == null || filterParams.isDefault() && output.isEmpty())
            return transactions;
        NavigableSet<Transaction> result = new TreeSet<>();
        for (Transaction transaction : transactions)
            if (accept(transaction))
                result.add(transaction);
        return result;
    }

    public boolean accept(Transaction transaction) {
        P p = filterParams;
        // The type only narrows when exactly one side is picked; incomes alone keeps CREDIT, while
        // both or neither keep every type.
        if (p.isIncomesSelected() != p.isExpensesSelected()) {
            Transaction.Type wanted = p.isIncomesSelected() ? Transaction.Type.CREDIT : Transaction.Type.DEBIT;
            if (transaction.getType() != wanted)
                return false;
        }
        double amount = Math.abs(transaction.getAmount());
        // Amounts compare by magnitude, and a max of 0 or less means no upper bound: with min 10
        // and max 0, an amount of -25 passes.
        if (amount < p.getMinAmount() || (p.getMaxAmount() > 0 && amount > p.getMaxAmount()))
            return false;
        // Transactions without a date skip the date range; before and after are strict, so one
        // dated exactly on either end passes.
        if (transaction.getDate() != null) {
            if (p.getSinceDate() != null && transaction.getDate().before(p.getSinceDate()))
                return false;
            if (p.getTillDate() != null && transaction.getDate().after(p.getTillDate()))
                return false;
        }
        // An empty category list accepts every transaction, and a category with a null id never
        // matches.
        if (!p.getCategories().isEmpty()) {
            boolean found = false;
            // The category id comes in as the note (AccountLoader; TransactionsFilter compares notes too).
            for (CategoriesUtil.Category category : p.getCategories())
                found |= category.getId() != null && category.getId().equals(transaction.getNote());
            if (!found)
                return false;
        }
        if (!output.isEmpty()) {
            PaymentPlan plan = transaction.getPaymentPlan();
            // When statuses are wanted, a transaction without a plan is dropped; a plan passes
            // when its status equals any wanted one's.
            if (plan == null)
                return false;
            for (PaymentPlan wanted : output)
                if (wanted.getStatus() == plan.getStatus())
                    return true;
            return false;
        }
        return true;
    }

    /** Rebuilds output from filterParams; the base adds nothing. */
    public void applyFilters() {
        output.clear();
    }

    @Override
    public Currency getCurrency() {
        return currency;
    }

    @Override
    public double getDefaultMaxAmount() {
        double max = 0;
        for (Transaction transaction : transactions)
            max = Math.max(max, Math.abs(transaction.getAmount()));
        // Starts from 0, so an empty set gives 0; otherwise the largest magnitude is rounded up,
        // e.g. 12.3 gives 13.
        return Math.ceil(max);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void saveFilters(FilterParams filterParams) {
        // FilterActivity shows this on the end date and keeps the filters unapplied.
        if (filterParams.getSinceDate() != null && filterParams.getTillDate() != null && filterParams.getTillDate().before(filterParams.getSinceDate()))
            throw new InvalidParameterException("The end date is before the start date");
        // The date check comes first, so rejected params leave the previous params and output
        // untouched.
        this.filterParams = (P) filterParams;
        applyFilters();
    }

    @Override
    public List<CategoriesUtil.Category> getAppliedCategories() {
        return filterParams == null ? Collections.emptyList() : filterParams.getCategories();
    }

    @Override
    public void clearSavedFilters() {
        filterParams = null;
        output.clear();
    }

    @Override
    public void clear() {
        clearSavedFilters();
        transactions = new TreeSet<>();
        currency = null;
    }
}
