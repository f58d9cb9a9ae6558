/*
 * Contract for a welcome screen that tells its listener the user's state, with the listener set
 * through a chaining setter.
 */
package app.nav;

import lib.ibm.uc.WelcomeUser;
import app.lifecycle.ScreenNavigator;

public interface WelcomeContracts {
    interface WelcomeView extends ScreenNavigator {
        WelcomeView setWelcomeListener(WelcomeListener listener);

        void showWelcome();

        interface WelcomeListener {
            void onUserState(WelcomeUser.UserState userState);
        }
    }
}
