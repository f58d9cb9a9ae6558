/*
 * Callback that receives a PasswordUseCase; CallbackRegistry keeps one as stateListener.
 */
package app.inject;

public interface UcStateListener {
    void onEvent(lib.ibm.uc.PasswordUseCase update);
}
