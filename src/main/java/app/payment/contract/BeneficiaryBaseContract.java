/*
 * Declares two beneficiary view contracts that both extend ScreenNavigator: one only updates a
 * beneficiary of type B, and the other also returns one.
 */
package app.payment.contract;

import app.lifecycle.ScreenNavigator;

import lib.ibm.model.Beneficiary;

public interface BeneficiaryBaseContract {
    interface BeneficiaryUpdateView<B extends Beneficiary> extends ScreenNavigator {
        void updateBeneficiary(B beneficiary);
    }

    interface BeneficiaryReadView<B extends Beneficiary> extends ScreenNavigator {
        B getBeneficiary();

        void updateBeneficiary(B beneficiary);
    }
}
