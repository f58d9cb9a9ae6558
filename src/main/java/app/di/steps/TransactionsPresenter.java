/*
 * Extends the transaction presenter so that each list update also sets the refresh view's
 * refreshing state from whether the list is empty.
 */
package app.di.steps;

import java.util.NavigableSet;

import app.nav.TransactionContracts;
import navigation.Navigator;
import app.transactions2.TransactionPresenter;

import lib.ibm.model.Transaction;

public class TransactionsPresenter extends TransactionPresenter {

  /**
   * Stays null until the first showTransactions call.
   */
  public TransactionContracts.TransactionRefreshView service;

  public TransactionsPresenter(Navigator navigator) {
    super(navigator);
  }

  @Override
  public void showTransactions(NavigableSet<Transaction> transactions) {
    super.showTransactions(transactions);

    // Created on first use
    if (service == null) {
      // Obtained from the inherited viewModelFactory and then reused on later calls.
      service = (TransactionContracts.TransactionRefreshView) viewModelFactory.create(TransactionContracts.TransactionRefreshView.class);
    }
    // Runs after the superclass has handled the list. For example, three transactions give
    // setRefreshing(true), and an empty set gives false.
    service.setRefreshing(transactions.size() > 0);
  }
}
