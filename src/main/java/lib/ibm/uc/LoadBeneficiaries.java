/*
 * Loads the beneficiary list through a secondary source and delivers it to a primary callback, or
 * reports a ManagerException through onError instead. onPrepare passes the use case to the
 * registry's record listener, and onExecute calls loadBeneficiaries before reading
 * getBeneficiaries.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import app.inject.CallbackRegistry;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;

public class LoadBeneficiaries extends BaseUseCase<Void> {

    @Inject public BeneficiarySource source;

    @Inject public BeneficiaryCallback callback;

    /**
     * onExecute reads getBeneficiaries only after loadBeneficiaries returns without throwing.
     */
    public interface BeneficiarySource<E, B extends Beneficiary> extends SecondaryActor<E> {
        void loadBeneficiaries() throws InterruptedException, ManagerException, UndoException;
        List<B> getBeneficiaries();
    }

    public interface BeneficiaryCallback<E, B extends Beneficiary> extends PrimaryActor<E> {
        void onError(Exception e);
        void onBeneficiariesLoaded(List<B> beneficiaries);
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> events) {
        super.onAddPrimaryActors(events);
        events.add(callback);
    }

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> sources) {
        sources.add(source);
    }

    @Override
    public void onExecute() throws InterruptedException, UndoException {

        try {
            source.loadBeneficiaries();
            // The raw source type lets its List<B> be assigned to List<Beneficiary> without a
            // cast, and the list is passed on unchanged.
            List<Beneficiary> beneficiaries = source.getBeneficiaries();

            callback.onBeneficiariesLoaded(beneficiaries);

            // completeRun() runs after success and after a ManagerException; InterruptedException and
            // UndoException propagate without reaching the callback or completeRun().
            completeRun();
        } catch (ManagerException e) {
            callback.onError(e);
            completeRun();
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Unlike DueBillUseCase, this listener is not looked up by instance id.
        CallbackRegistry.getRecordListener().onEvent(this);
    }
}
