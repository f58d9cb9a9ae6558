package app.inject;

/**
 * Callback that receives a BiometricAuthUseCase; CallbackRegistry stores one as thirdListener.
 */
public interface EiThirdListener {
    void onEvent(app.biometric2.BiometricAuthUseCase prompt);
}
