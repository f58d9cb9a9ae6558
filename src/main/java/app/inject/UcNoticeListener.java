/*
 * Callback that receives an AddCardUseCase; CallbackRegistry keeps one as noticeListener.
 */
package app.inject;

import lib.ibm.uc.AddCardUseCase;

public interface UcNoticeListener {
    void onEvent(AddCardUseCase addCard);
}
