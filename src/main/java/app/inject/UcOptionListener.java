/*
 * Callback that receives a TransferUseCase; CallbackRegistry keeps one as optionListener.
 */
package app.inject;

import lib.ibm.uc.TransferUseCase;

public interface UcOptionListener {
    void onEvent(TransferUseCase transfer);
}
