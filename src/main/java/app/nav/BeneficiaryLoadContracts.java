/*
 * Contracts for loading beneficiaries. The view step brackets the load with showLoading and
 * hideLoading, then shows either the list or the load error.
 */
package app.nav;

import navigation.Step;
import java.util.List;
import lib.ibm.model.Beneficiary;

public interface BeneficiaryLoadContracts {
    interface BeneficiaryLoadView extends Step {
        void showBeneficiaries(List<Beneficiary> beneficiaries);
        void showLoadError(Exception loadException);
        void showLoading();
        void hideLoading();
    }

    /**
     * Declares no members.
     */
    interface BeneficiaryLoadAction {
    }
}
