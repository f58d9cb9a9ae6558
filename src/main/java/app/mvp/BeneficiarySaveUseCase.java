package app.mvp;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.e_2;
import com.morkim.tectonic.usecase.h_2;

import app.core.AppState;

import java.util.Set;

import javax.inject.Inject;

import app.banking.StatusCode;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.BaseUseCase;
import lib.ibm.uc.ManagerException;

/**
 * The StatusCode type argument matches BeneficiarySaveView, which is an e_2<StatusCode>.
 */
public class BeneficiarySaveUseCase extends BaseUseCase<StatusCode> {

    @Inject
    public BeneficiarySaveView view;

    @Inject
    public BeneficiaryGateway gateway;

    @Override
    public void A0() throws UndoException, InterruptedException {
        try {
            Beneficiary beneficiary = view.getBeneficiary();
            gateway.saveBeneficiary(beneficiary);
            // The beneficiary is shown only after saveBeneficiary returns without throwing.
            view.showBeneficiary(beneficiary);
            X();
        } catch (ManagerException e) {
            // A save failure is shown, and then the flow still ends with X(), the same exit as a
            // successful save.
            view.showError(e);
            X();
        }
    }

    @Override
    public void B0() {
        super.B0();
        AppState.getBeneficiaryComponent().inject(this);
    }

    @Override
    public void w0(Set<e_2> set) {
        super.w0(set);
        set.add(view);
    }

    @Override
    public void x0(Set<h_2> set) {
        set.add(gateway);
    }

    public interface BeneficiarySaveView extends e_2<StatusCode> {
        Beneficiary getBeneficiary();

        void showBeneficiary(Beneficiary beneficiary);

        void showError(Exception e);
    }

    public interface BeneficiaryGateway<E> extends h_2<E> {
        void saveBeneficiary(Beneficiary beneficiary) throws ManagerException, UndoException, InterruptedException;
    }
}
