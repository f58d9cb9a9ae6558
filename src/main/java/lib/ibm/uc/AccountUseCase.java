package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.TriggerEvent;

import java.util.Set;

import javax.inject.Inject;

import domain.AccountChange;
import lib.ibm.model.Customer;

/**
 * Lets the view build a change for the current customer, records it and applies it.
 */

public class AccountUseCase extends BaseUseCase<Void> {

    @Inject public AccountView view;

    @Inject public AccountRecorder recorder;

    @Inject public AccountProcessor processor;

    /**
     * The customer comes from processor.getAccount, not from the view. recordChange runs before
     * applyUpdate, so a change that then fails with ManagerException has already been recorded.
     * The error path ends with retryRun(), the success path with completeRun().
     */
    @Override
    public void onExecute() throws InterruptedException, UndoException {
        try {
            Customer customer = processor.getAccount();
            AccountChange change = view.createChange(customer);
            recorder.recordChange(change);
            Customer c = processor.applyUpdate(customer, change);
            view.showResult(c);
            completeRun();
        } catch (ManagerException e) {
            view.showError(e);
            retryRun();
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Uses the reply listener, where PayBeneficiary and CardUseCase use the payload and batch listeners.
        app.inject.CallbackRegistry.getReplyListener().onEvent(this);
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> views) {
        super.onAddPrimaryActors(views);
        views.add(view);
    }

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> gateways) {
        gateways.add(recorder);
        gateways.add(processor);
    }

    public interface AccountView<E extends TriggerEvent> extends PrimaryActor<E> {

        void showError(Exception e);

        AccountChange createChange(Customer c) throws UndoException, InterruptedException;

        void showResult(Customer customer) throws UndoException, InterruptedException;
    }

    public interface AccountRecorder<E extends TriggerEvent> extends SecondaryActor<E> {

        void recordChange(AccountChange change);
    }

    public interface AccountProcessor<E extends TriggerEvent> extends SecondaryActor<E> {

        Customer applyUpdate(Customer customer, AccountChange change) throws InterruptedException, ManagerException, UndoException;

        Customer getAccount();
    }

}
