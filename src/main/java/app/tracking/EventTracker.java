package app.tracking;

import com.bridenix.model.FilterParams;
import com.bridenix.ui.util.CategoriesUtil;

import java.util.Currency;
import java.util.List;
import java.util.NavigableSet;

import lib.ibm.model.Transaction;

/**
 * Holds an account's transactions and the filter the user saved for them; the transaction list and
 * the filter screen share one instance.
 */
public interface EventTracker {

    void setTransactions(NavigableSet<Transaction> transactions, Currency currency);

    /** The transactions that pass the saved filter. */
    NavigableSet<Transaction> getTransactions();

    Currency getCurrency();

    /** The largest absolute amount among the transactions, the top of the amount range. */
    double getDefaultMaxAmount();

    void saveFilters(FilterParams filterParams);

    List<CategoriesUtil.Category> getAppliedCategories();

    void clearSavedFilters();

    /** Forgets the transactions and the saved filter. */
    void clear();
}
