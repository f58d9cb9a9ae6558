package app.inject;

/**
 * Callback that receives a FaceUseCase; CallbackRegistry stores one as secondListener.
 */
public interface EiSecondListener {
    void onEvent(app.biometric2.FaceUseCase tryFace);
}
