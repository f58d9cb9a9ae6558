/*
 * Asks the view for a Beneficiary, saves it through the gateway, shows it back and ends the run
 * with completeRun(). The beneficiary component injects the actors in onPrepare after the base
 * preparation; the view is the primary actor and the gateway the secondary one.
 */
package app.mvp;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import app.core.AppState;

import java.util.Set;

import javax.inject.Inject;

import app.banking.StatusCode;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.BaseUseCase;
import lib.ibm.uc.ManagerException;

/**
 * The StatusCode type argument matches BeneficiarySaveView, which is a PrimaryActor<StatusCode>.
 */
public class BeneficiarySaveUseCase extends BaseUseCase<StatusCode> {

    @Inject
    public BeneficiarySaveView view;

    @Inject
    public BeneficiaryGateway gateway;

    @Override
    public void onExecute() throws UndoException, InterruptedException {
        try {
            // showBeneficiary is reached only after saveBeneficiary returns without throwing, so a
            // beneficiary that fails to save is never passed to it.
            Beneficiary beneficiary = view.getBeneficiary();
            gateway.saveBeneficiary(beneficiary);
            view.showBeneficiary(beneficiary);
            completeRun();
        } catch (ManagerException e) {
            // A save failure is shown, and then the flow still ends with completeRun(), the same exit as a
            // successful save.
            view.showError(e);
            completeRun();
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        AppState.getBeneficiaryComponent().inject(this);
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> set) {
        super.onAddPrimaryActors(set);
        set.add(view);
    }

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> set) {
        set.add(gateway);
    }

    public interface BeneficiarySaveView extends PrimaryActor<StatusCode> {
        Beneficiary getBeneficiary();

        void showBeneficiary(Beneficiary beneficiary);

        void showError(Exception e);
    }

    /**
     * onExecute catches only ManagerException from saveBeneficiary; UndoException and
     * InterruptedException pass through.
     */
    public interface BeneficiaryGateway<E> extends SecondaryActor<E> {
        void saveBeneficiary(Beneficiary beneficiary) throws ManagerException, UndoException, InterruptedException;
    }
}
