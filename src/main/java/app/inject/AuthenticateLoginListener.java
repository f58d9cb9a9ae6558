/*
 * Callback that receives an AuthenticateLogin; CallbackRegistry holds one such listener.
 */
package app.inject;

import lib.ibm.uc.AuthenticateLogin;

public interface AuthenticateLoginListener {
    void onEvent(AuthenticateLogin authenticateUser);
}
