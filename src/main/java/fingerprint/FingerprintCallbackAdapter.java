/*
 * Bridges the platform's fingerprint authentication callback to the helper's FingerprintCallback.
 * Error, failure and help events are forwarded unchanged, and a successful result's crypto object
 * is rewrapped as a FingerprintCrypto.
 */
package fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import fingerprint.FingerprintHelper.FingerprintCallback;
import fingerprint.FingerprintHelper.FingerprintResult;

public class FingerprintCallbackAdapter extends FingerprintManager.AuthenticationCallback {

    private final FingerprintCallback callback;

    public FingerprintCallbackAdapter(FingerprintCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        callback.onError(errMsgId, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        callback.onHelp(helpMsgId, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The result's crypto object is null when authentication ran without one; toCryptoWrapper
        // then returns null, so the FingerprintResult holds null.
        callback.onSucceeded(new FingerprintResult(FingerprintHelper.toCryptoWrapper(result.getCryptoObject())));
    }
}
