/*
 * Contracts for a confirmation dialog that takes a PasswordValue as its listener and an action
 * that fires when the user confirms.
 */
package app.nav;

import ai.PasswordValue;
import app.lifecycle.ScreenNavigator;

public interface ConfirmContracts {
    interface ConfirmView extends ScreenNavigator {
        void showConfirmDialog();
        void setConfirmListener(PasswordValue passwordValue);
    }

    interface ConfirmAction extends ScreenNavigator {
        void onConfirm();
    }
}
