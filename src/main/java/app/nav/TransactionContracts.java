/*
 * Contracts for an account's transaction list and for a step that shows a refreshing state.
 */
package app.nav;

import navigation.Step;
import java.util.NavigableSet;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.Transaction;
import app.lifecycle.ScreenNavigator;

public interface TransactionContracts {
    interface TransactionListView extends ScreenNavigator {
        OwnAccount getAccount();
        /**
         * Takes a NavigableSet, so the transactions arrive in the set's sort order, without
         * duplicates under that ordering.
         */
        void showTransactions(NavigableSet<Transaction> transactions);
    }

    interface TransactionRefreshView extends Step {
        /**
         * Turns the refresh indicator on or off with one boolean, not with paired calls.
         */
        void setRefreshing(boolean isRefreshing);
    }
}
