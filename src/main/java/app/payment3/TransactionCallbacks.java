package app.payment3;

import java.util.NavigableSet;

import lib.ibm.model.Transaction;
import navigation.Step;

/**
 * Screens that show a list of transactions loaded by a use case (the MOI refunds list).
 */
public interface TransactionCallbacks {

    interface TransactionsCallback extends Step {
        void onTransactionsLoaded(NavigableSet<Transaction> transactions);

        void showProgress();

        void hideProgress();

        void showError(Exception error);
    }
}
