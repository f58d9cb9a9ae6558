/*
 * Downloads a receipt as a use case. onExecute takes the account selection from the view, asks the
 * gateway for the receipt, shows the result and then completes. A ReceiptDownloadException shows
 * the error and calls retryRun. onPrepare passes the instance to the frame listener from
 * CallbackRegistry.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import domain.AccountResult;
import domain.AccountSelection;
import app.inject.CallbackRegistry;

public class ReceiptUseCase extends BaseUseCase<Void> {

    @Override
    public void onExecute() throws InterruptedException, UndoException {
        try {
            AccountSelection selection = view.getReceiptRequest();
            // Only this call declares ReceiptDownloadException, so showReceipt is reached only
            // after a successful download, and an UndoException from showReceipt propagates
            // without a retry.
            AccountResult result = gateway.downloadReceipt(selection);
            view.showReceipt(result);
            completeRun();
        } catch (ReceiptDownloadException e) {
            view.showError(e);
            retryRun();
        }
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> views) {
        super.onAddPrimaryActors(views);
        views.add(view);
    }

    public interface ReceiptView<E> extends PrimaryActor<E> {

        AccountSelection getReceiptRequest();

        void showError(Exception e);

        void showReceipt(AccountResult result) throws InterruptedException, UndoException;
    }

    @Inject public ReceiptView view;

    public interface ReceiptGateway<E> extends SecondaryActor<E> {

        AccountResult downloadReceipt(AccountSelection selection) throws InterruptedException, ReceiptDownloadException, UndoException;
    }

    @Inject public ReceiptGateway gateway;

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> dependencies) {
        dependencies.add(gateway);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        CallbackRegistry.getFrameListener().onEvent(this);
    }
}
