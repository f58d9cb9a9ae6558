package app.inject;

/**
 * Callback that receives a CardUseCase; CallbackRegistry keeps one as batchListener.
 */
public interface UcBatchListener {
    void onEvent(lib.ibm.uc.CardUseCase load);
}
