package app.inject;

/**
 * Callback that receives a ReceiptUseCase; CallbackRegistry keeps one as frameListener.
 */
public interface UcFrameListener {
    void onEvent(lib.ibm.uc.ReceiptUseCase view);
}
