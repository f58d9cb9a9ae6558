/*
 * Adds a beneficiary as one use case run. onExecute reads a Beneficiary from the injected view,
 * lets the view prepare, sends that beneficiary to the gateway and shows it back. The view and
 * gateway are reported to the framework through onAddPrimaryActors and onAddSecondaryActors.
 * onPrepare passes the instance to a listener from CallbackRegistry.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.inject.CallbackRegistry;
import lib.ibm.model.Beneficiary;

public class BeneficiaryUseCase extends BaseUseCase<Void> {

    @Override
    public void onExecute() throws InterruptedException, UndoException {
        try {
            // The beneficiary is captured before prepareBeneficiary is called, and that same
            // reference goes to both addBeneficiary and showBeneficiary.
            Beneficiary beneficiary = view.getBeneficiary();
            view.prepareBeneficiary();
            gateway.addBeneficiary(beneficiary);
            view.showBeneficiary(beneficiary);
            completeRun();
        } catch (ManagerException e) {
            view.showError(e);
            retryRun();
        }
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> views) {
        super.onAddPrimaryActors(views);
        views.add(view);
    }

    public interface BeneficiaryView<E, B extends Beneficiary> extends PrimaryActor<E> {

        void showBeneficiary(B beneficiary) throws UndoException, InterruptedException;

        void showError(Exception e);

        Beneficiary getBeneficiary();

        void prepareBeneficiary() throws UndoException, InterruptedException;
    }

    @Inject public BeneficiaryView view;

    public interface BeneficiaryGateway<E, B extends Beneficiary> extends SecondaryActor<E> {

        void addBeneficiary(B beneficiary) throws InterruptedException, ManagerException, UndoException;
    }

    @Inject public BeneficiaryGateway gateway;

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> dependencies) {
        dependencies.add(gateway);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Unlike the other use cases, the listener here is chosen using the result of getInstanceId().
        CallbackRegistry.getItemListener(getInstanceId()).onEvent(this);
    }
}
