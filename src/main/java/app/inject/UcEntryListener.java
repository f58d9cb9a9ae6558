package app.inject;

/**
 * Callback that receives a DueBillUseCase; CallbackRegistry keeps these per string id.
 */
public interface UcEntryListener {
    void onEvent(lib.ibm.uc.DueBillUseCase pay);
}
