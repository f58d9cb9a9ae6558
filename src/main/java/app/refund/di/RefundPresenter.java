/*
 * Connects the refund use case to its screen. attach stores the use case context and asks the
 * Navigator for a TransactionsCallback view. The service's progress calls and the use case's
 * result and error calls are then forwarded to that view. onPause and onDestroy drop the view, so
 * the methods that use it need attach to have run since the last pause.
 */
package app.refund.di;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import navigation.Step;
import app.payment3.TransactionCallbacks;
import app.usecase2.RefundUseCase;

import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.NavigableSet;

import javax.inject.Inject;

import lib.ibm.model.Transaction;

public class RefundPresenter
        implements RefundUseCase.RefundCallback, ItemAdapter<StatusCode> {

    public UseCaseContext callback;

    public TransactionCallbacks.TransactionsCallback view;

    public final Navigator factory;

    @Inject
    public RefundPresenter(Navigator factory) {
        this.factory = factory;
    }

    @Override
    public void attach(StatusCode owner, UseCaseContext callback) {
        this.callback = callback;
        view = (TransactionCallbacks.TransactionsCallback) factory.create(TransactionCallbacks.TransactionsCallback.class);
    }

    @Override
    public void onChanged(StatusCode statusCode, int state) {
    }

    @Override
    public void onNavigate(Step step, boolean isVisible) {
    }

    /**
     * Called by RefundServiceImpl before a fetch starts to show progress; addItem is the matching
     * call that hides it.
     */
    @Override
    public void removeItem(StatusCode owner) {
        view.showProgress();
    }

    @Override
    public void addItem(StatusCode owner) {
        view.hideProgress();
    }

    @Override
    public void insertItem(StatusCode owner, int position) {
    }

    @Override
    public void showTransactions(NavigableSet<Transaction> transactions) {
        view.onTransactionsLoaded(transactions);
    }

    /**
     * Hides progress before showing the error, then resets the stored context, which only attach
     * sets.
     */
    @Override
    public void onError(Exception error) {
        view.hideProgress();
        view.showError(error);
        callback.reset();
    }

    @Override
    public void onPause(StatusCode statusCode) {
        clear();
    }

    @Override
    public void onDestroy(StatusCode statusCode) {
        clear();
    }

    public final void clear() {
        view = null;
    }
}
