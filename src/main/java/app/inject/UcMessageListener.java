/*
 * Callback that receives a LogoutUseCase; CallbackRegistry keeps one as messageListener.
 */
package app.inject;

import lib.ibm.uc.LogoutUseCase;

public interface UcMessageListener {
    void onEvent(LogoutUseCase logout);
}
