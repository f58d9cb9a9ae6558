/*
 * Callback that receives RegisterCredentials; CallbackRegistry keeps one as tokenListener.
 */
package app.inject;

import lib.ibm.uc.RegisterCredentials;

public interface UcTokenListener {
    void onEvent(RegisterCredentials register);
}
