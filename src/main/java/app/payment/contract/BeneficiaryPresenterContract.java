/*
 * Groups four beneficiary view contracts: an options view with a menu, delete and cancel; an
 * editor that reports dismissal; a view that shows a saved beneficiary; and a supplier that
 * returns one. Every contract except the options view extends ScreenNavigator and is generic in
 * the Beneficiary type B.
 */
package app.payment.contract;

import app.lifecycle.ScreenNavigator;

import navigation.Step;

import lib.ibm.model.Beneficiary;

public interface BeneficiaryPresenterContract {

    interface BeneficiaryOptionsView {
        void showMenu(Step onComplete);

        Beneficiary getOptionsBeneficiary();

        void delete();

        void cancel();
    }

    interface BeneficiaryEditor<B extends Beneficiary> extends ScreenNavigator {
        void editBeneficiary(B beneficiary);

        BeneficiaryEditor<B> withDismissal(Dismissal dismissal);

        interface Dismissal {
            void onDismiss();
        }
    }

    interface BeneficiarySaveView<B extends Beneficiary> extends ScreenNavigator {
        void showSaved(B beneficiary);
    }

    interface BeneficiarySupplier<B extends Beneficiary> extends ScreenNavigator {
        B getBeneficiary();
    }
}
