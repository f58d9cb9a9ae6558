/*
 * Lets a screen report which account the user picked and show the result fetched for it, telling a
 * listener whenever a pick happens.
 */
package app.nav;

import domain.AccountResult;
import domain.AccountSelection;
import app.lifecycle.ScreenNavigator;

public interface AccountSelectionContracts {
    interface AccountSelectionView extends ScreenNavigator {
        AccountSelection getSelectedAccount();
        void showAccountResult(AccountResult accountResult);

        /**
         * Returns the view itself, so the listener can be attached within a call chain.
         */
        AccountSelectionView setSelectionListener(AccountSelectionListener listener);

        interface AccountSelectionListener {
            void onAccountSelected();
        }
    }
}
