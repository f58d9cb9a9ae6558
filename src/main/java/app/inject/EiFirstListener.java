package app.inject;

/**
 * Callback that receives a FingerprintUseCase; CallbackRegistry stores one as firstListener.
 */
public interface EiFirstListener {
    void onEvent(app.biometric2.FingerprintUseCase startFingerprint);
}
