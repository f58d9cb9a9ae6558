package app.inject;

/**
 * Callback that receives a LanguageUseCase; CallbackRegistry keeps one as eventListener.
 */
public interface UcEventListener {
    void onEvent(lib.ibm.uc.LanguageUseCase store);
}
