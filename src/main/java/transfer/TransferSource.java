/*
 * Describes a balance-holding account source that exposes its currency, its posted and pending
 * transactions as ordered sets, a replaceable pending set, and filtering by parameters.
 */
package transfer;

import com.bridenix.TransactionsFilter;
import com.bridenix.model.FilterParams;

import java.util.Currency;
import java.util.NavigableSet;
import java.util.Set;

import lib.ibm.model.Transaction;

public interface TransferSource {
    Currency getCurrency();
    NavigableSet<Transaction> getTransactions();
    NavigableSet<Transaction> getPendingTransactions();
    FilterParams getFilterParams();
    void updateTransactions(NavigableSet<Transaction> pendingTransactions, Currency currency);
    double getBalance();

    Set<TransactionsFilter.FilterResult> filterTransactions(FilterParams filterParams);
}
