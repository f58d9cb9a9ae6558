/*
 * Callback that receives an AccountUseCase; CallbackRegistry keeps one as replyListener.
 */
package app.inject;

public interface UcReplyListener {
    void onEvent(lib.ibm.uc.AccountUseCase loadAccount);
}
