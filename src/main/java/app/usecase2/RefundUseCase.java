/*
 * Loads refund transactions as a NavigableSet from the service and passes them to the callback to
 * show. Both success and a RefundManagerException end with finish(), so an error is reported
 * through onError without calling abort.
 */
package app.usecase2;

import app.banking.StatusCode;
import app.component.ComponentHolder;

import com.bridenix.uc.RefundManagerException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseCallback;
import com.morkim.tectonic.usecase.UseCaseService;

import java.util.NavigableSet;
import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.Transaction;
import lib.ibm.uc.BaseUseCase;

public class RefundUseCase extends BaseUseCase<Void> {

    @Inject
    public RefundService refundService;

    @Inject
    public RefundCallback callback;

    @Override
    public void execute() throws InterruptedException, UndoException {

        try {
            NavigableSet<Transaction> refundTransactions = refundService.getRefundTransactions();
            callback.showTransactions(refundTransactions);
            finish();
        } catch (RefundManagerException ex) {
            callback.onError(ex);
            finish();
        }
    }

    /**
     * After the base injection, the ui component fills refundService and callback.
     */
    @Override
    public void injectDependencies() {
        super.injectDependencies();
        ComponentHolder.ui.inject(this);
    }

    @Override
    public void registerServices(Set<UseCaseService> services) {
        services.add(refundService);
    }

    @Override
    public void registerViews(Set<com.morkim.tectonic.usecase.PrimaryActor> callbacks) {
        super.registerViews(callbacks);
        callbacks.add(callback);
    }

    /**
     * This is the only service step, and it may fail with RefundManagerException.
     */
    public interface RefundService<E> extends UseCaseService<E> {

        NavigableSet<Transaction> getRefundTransactions() throws InterruptedException, UndoException, RefundManagerException;
    }

    /**
     * The type argument is fixed to StatusCode, and neither method declares a checked exception.
     */
    public interface RefundCallback extends UseCaseCallback<StatusCode> {

        public void showTransactions(NavigableSet<Transaction> transactions);

        public void onError(Exception ex);
    }
}
