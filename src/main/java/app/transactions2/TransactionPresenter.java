/*
 * Connects the transaction-history use case to a list view. attach obtains the view through the
 * Navigator, and after that showTransactions and getSelectedAccount forward to it.
 */
package app.transactions2;

import com.morkim.tectonic.usecase.UseCaseExecutor;

import navigation.Navigator;
import navigation.Step;

import app.banking.StatusCode;

import java.util.NavigableSet;

import javax.inject.Inject;

import app.nav.TransactionContracts;

import app.mvp.TransactionHistoryUseCase;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.Transaction;

public class TransactionPresenter implements TransactionHistoryUseCase.TransactionHistoryView<StatusCode> {

    public final Navigator viewModelFactory;
    /**
     * Null until attach runs, so the calls that forward to the view need attach first.
     */
    public TransactionContracts.TransactionListView view;

    @Inject
    public TransactionPresenter(Navigator viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    public void showTransactions(NavigableSet<Transaction> transactions) {
        view.showTransactions(transactions);
    }

    @Override
    public OwnAccount getSelectedAccount() {
        return view.getAccount();
    }

    /**
     * Does nothing with the exception, so a reported failure leaves the view unchanged.
     */
    @Override
    public void onError(Exception e) {

    }

    /**
     * The tag and executor are not kept. Each attach asks the navigator again and replaces the
     * current view.
     */
    @Override
    public void attach(StatusCode tag, UseCaseExecutor executor) {
        view = (TransactionContracts.TransactionListView) viewModelFactory.create(TransactionContracts.TransactionListView.class);
    }

    @Override
    public void onStart(StatusCode s) {}

    @Override
    public void onStop(StatusCode e) {}

    @Override
    public void onStateChanged(Step step, boolean isCurrent) {}
}
