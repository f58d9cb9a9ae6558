/*
 * Shows the selected account's transactions over a one-year span: the view supplies the account,
 * the gateway returns a sorted set for it, and the view displays it. An AccountsManagerException
 * is shown through onError and the use case still finishes, with no retry or abort.
 */
package app.mvp;

import app.core.AppState;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Date;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.Transaction;
import lib.ibm.uc.AccountsManagerException;
import lib.ibm.uc.BaseUseCase;

public class TransactionHistoryUseCase extends BaseUseCase<Void> {

    public interface TransactionGateway<E> extends SecondaryActor<E> {
        NavigableSet<Transaction> getTransactions(OwnAccount account, Date date, long period) throws InterruptedException, AccountsManagerException, UndoException;
        List<OwnCard> getCards();
    }

    public interface TransactionHistoryView<E> extends PrimaryActor<E> {
        void onError(Exception exception);
        void showTransactions(NavigableSet<Transaction> transactions);
        OwnAccount getSelectedAccount();
    }

    @Inject
    public TransactionGateway gateway;

    @Inject
    public TransactionHistoryView view;

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            OwnAccount account = this.view.getSelectedAccount();
            final Date today = new Date();
            // The long literal keeps the product in long arithmetic: 1000 × 60 × 60 × 24 × 365 =
            // 31,536,000,000 ms, beyond the int maximum of 2,147,483,647. Leap days are not
            // counted.
            final long oneYear = 1000L * 60 * 60 * 24 * 365;
            // The current time and the span are passed as they are; how they bound the query is up
            // to the gateway.
            NavigableSet transactions = this.gateway.getTransactions(account, today, oneYear);
            this.view.showTransactions(transactions);
        } catch (AccountsManagerException e) {
            this.view.onError(e);
        }

        // Reached after success or a handled AccountsManagerException. An UndoException or
        // InterruptedException skips it by propagating.
        finish();
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        AppState.transactionHistoryInjector().inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(view);
    }

    @Override
    public void collectGateways(Set<SecondaryActor> gateways) {
        gateways.add(gateway);
    }
}
