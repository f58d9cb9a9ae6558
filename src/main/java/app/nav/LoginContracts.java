/*
 * Login step contract. The view shows errors, resets itself and is shown on demand; a listener
 * receives a success flag.
 */
package app.nav;

import navigation.Step;

public interface LoginContracts {
    interface LoginView extends Step {
        void showLoginError(Exception loginException);

        /**
         * Returns the view, so it can be set up in a call chain.
         */
        LoginView setLoginListener(LoginListener listener);
        void resetLogin();

        void show();

        interface LoginListener {
            void onLoginResult(boolean success);
        }
    }
}
