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
    public void A0() throws InterruptedException, UndoException {
        try {
            Beneficiary beneficiary = view.getBeneficiary();
            view.prepareBeneficiary();
            gateway.addBeneficiary(beneficiary);
            view.showBeneficiary(beneficiary);
            X();
        } catch (ManagerException e) {
            view.showError(e);
            H0();
        }
    }

    @Override
    public void w0(Set<PrimaryActor> views) {
        super.w0(views);
        views.add(view);
    }

    /**
     * The view and gateway fields use raw types, so B erases to Beneficiary. An implementation
     * that fixes B to a subclass throws ClassCastException if it is passed a Beneficiary of
     * another type.
     */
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
    public void x0(Set<SecondaryActor> dependencies) {
        dependencies.add(gateway);
    }

    @Override
    public void B0() {
        super.B0();
        // Unlike the other use cases, the listener here is chosen using the result of m0().
        CallbackRegistry.getItemListener(m0()).onEvent(this);
    }
}
