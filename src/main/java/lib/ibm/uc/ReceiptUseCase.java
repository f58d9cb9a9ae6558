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
    public void A0() throws InterruptedException, UndoException {
        try {
            AccountSelection selection = view.getReceiptRequest();
            AccountResult result = gateway.downloadReceipt(selection);
            view.showReceipt(result);
            X();
        } catch (ReceiptDownloadException e) {
            view.showError(e);
            H0();
        }
    }

    @Override
    public void w0(Set<PrimaryActor> views) {
        super.w0(views);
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
    public void x0(Set<SecondaryActor> dependencies) {
        dependencies.add(gateway);
    }

    @Override
    public void B0() {
        super.B0();
        // The view and gateway stay null until this injection runs.
        CallbackRegistry.getFrameListener().onEvent(this);
    }
}
