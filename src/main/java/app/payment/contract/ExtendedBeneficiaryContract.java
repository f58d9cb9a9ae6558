/*
 * Extends the base beneficiary read view with a refresh call and a dismissal listener set through
 * withDismissal, which returns the view type itself.
 */
package app.payment.contract;

import lib.ibm.model.Beneficiary;

public interface ExtendedBeneficiaryContract extends BeneficiaryBaseContract {
    interface ExtendedBeneficiaryView<B extends Beneficiary> extends BeneficiaryReadView<B> {

        ExtendedBeneficiaryView<B> withDismissal(Dismissal dismissal);

        void refresh();

        interface Dismissal {
            void onDismiss();
        }
    }
}
