/*
 * Runs one due-bill step: the primary callback supplies a Bill, the secondary loader works on that
 * same object, and the callback records it before the run completes. onPrepare hands the use case
 * to a registry listener before execution, and both actors are added to the framework's actor
 * sets.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import app.inject.CallbackRegistry;

import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.Bill;

public class DueBillUseCase extends BaseUseCase<Void> {

    @Inject public DueBillLoader source;

    @Inject public DueBillCallback callback;

    public interface DueBillLoader<E, B extends Bill> extends SecondaryActor<E> {
        void loadDueBill(B bill) throws InterruptedException, LoadDueBillException, UndoException;
    }

    public interface DueBillCallback<E> extends PrimaryActor<E> {
        Bill fetchBill();
        void recordBill(Bill bill);
        void onError(Exception e);
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> events) {
        super.onAddPrimaryActors(events);
        events.add(callback);
    }

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> sources) {
        // Unlike onAddPrimaryActors, this does not call super, so only the injected loader is
        // added.
        sources.add(source);
    }

    @Override
    public void onExecute() throws InterruptedException, UndoException {
        try {
            Bill bill = callback.fetchBill();
            source.loadDueBill(bill);
            callback.recordBill(bill);

            // completeRun() runs after success and after LoadDueBillException; other exceptions skip both
            // onError and completeRun().
            completeRun();
        } catch (LoadDueBillException e) {
            // A LoadDueBillException is reported to the callback, and recordBill is skipped for
            // that run.
            callback.onError(e);
            completeRun();
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // The listener is chosen by getInstanceId(), so the injected source and callback depend on that key.
        CallbackRegistry.getEntryListener(getInstanceId()).onEvent(this);
    }
}
