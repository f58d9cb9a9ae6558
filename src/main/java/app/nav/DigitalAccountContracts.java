/*
 * Contracts for a digital account. A presenter is started, holds an amount in the account's
 * java.util.Currency, and reports to a Step. The load callback and the view bracket work with show
 * and hide calls and report errors.
 */
package app.nav;

import com.bridenix.model.FabDigitalAccount;
import navigation.Step;
import java.util.Currency;

public interface DigitalAccountContracts {
    interface DigitalAccountPresenter {
        void onDigitalAccountStart();
        /**
         * Takes a primitive double, so the amount can never be null, unlike the boxed amount in
         * AmountContracts.
         */
        void setDigitalAccountAmount(double current);
        double getDigitalAccountAmount();
        Currency getDigitalAccountCurrency();
        void setDigitalAccountCallback(Step step);
    }

    interface DigitalAccountLoadCallback extends Step {
        /**
         * Paired with hideDigitalAccountLoadStart around the load; showDigitalAccountLoadError
         * reports a failure.
         */
        void showDigitalAccountLoadStart();
        void hideDigitalAccountLoadStart();
        void showDigitalAccountLoadError(Exception error);
    }

    /**
     * Adds nothing to Step.
     */
    interface DigitalAccountCallback extends Step {
    }

    interface DigitalAccountView extends Step {
        void showDigitalAccountError(Exception error);
        void showDigitalAccountLoading();
        void hideDigitalAccountLoading();
        FabDigitalAccount getAccount();
    }
}
