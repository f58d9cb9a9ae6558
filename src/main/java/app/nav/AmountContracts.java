/*
 * Contracts for entering an amount: a callback step that takes the amount, shows the resulting
 * customer and ends in an error, a success or a cancel, and an input step that can show a loading
 * state.
 */
package app.nav;

import navigation.Step;
import lib.ibm.model.Customer;

public interface AmountContracts {
    interface AmountCallback extends Step {
        void showAmountResult(Customer customer);
        /**
         * Takes a boxed Double, so the amount can also be passed as null.
         */
        void setAmountValue(Double amount);
        void onError(Exception error);
        void onSuccess();
        void onCancel();
    }

    interface AmountInputView extends Step {
        void showAmountLoading();
    }
}
