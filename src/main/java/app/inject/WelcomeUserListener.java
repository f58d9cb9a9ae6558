/*
 * Callback that receives a WelcomeUser; CallbackRegistry keeps one as welcomeUserListener.
 */
package app.inject;

import lib.ibm.uc.WelcomeUser;

public interface WelcomeUserListener {
    void onEvent(WelcomeUser welcomeUser);
}
