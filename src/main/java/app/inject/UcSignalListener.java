/*
 * Callback that receives a BiometricUseCase; CallbackRegistry keeps one as signalListener.
 */
package app.inject;

import lib.ibm.uc.BiometricUseCase;

public interface UcSignalListener {
    void onEvent(BiometricUseCase biometric);
}
