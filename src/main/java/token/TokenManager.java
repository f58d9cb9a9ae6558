package token;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

import ai.PasswordValue;
import app.banking.StatusCode;
import app.biometric2.BiometricAuthUseCase;
import app.mvp.BeneficiarySummaryUseCase;
import com.bridenix.uc.Init;
import fingerprint.FingerprintHelper;
import lib.ibm.model.Device;
import lib.ibm.uc.BiometricAuthCancelled;
import lib.ibm.uc.BiometricAuthFailed;
import lib.ibm.uc.BiometricAuthTerminated;
import lib.ibm.uc.UnknownBiometricAuthFailure;
import signal.CancellationHolder;

/**
 * The device's biometric token. At start-up (with the app's settings) and on every home refresh it
 * reads whether this device has a fingerprint sensor with enrolled fingers; a biometric sign-in
 * asks the sensor and, on a match, hands on a biometric secret tied to this device's id (the
 * stored password is sent in its place by the login presenter).
 */
public class TokenManager implements Init.SettingsInitializable,
    BiometricAuthUseCase.Authenticator<StatusCode>, BeneficiarySummaryUseCase.HeaderSection {

    public final Context context;
    public final Device device;
    private final CountDownLatch initialization = new CountDownLatch(1);
    private volatile boolean initialized;
    private volatile boolean hardwareDetected;
    private volatile boolean enrolled;

    public TokenManager(Context context, Device device) {
        this.context = context;
        this.device = device;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void initialize() throws InitializationException {
        try {
            if (device.getOsVersion() == null) {
                device.setOsVersion(Build.VERSION.RELEASE);
            }
            refresh();
            initialized = true;
        } catch (RuntimeException e) {
            throw new InitializationException(e);
        } finally {
            initialization.countDown();
        }
    }

    @Override
    public void waitForInitialization() throws InterruptedException {
        // The start-up flow waits for every part before it initializes any (InitManager), so this
        // does the part's work itself instead of waiting for initialize().
        refresh();
    }

    /** Reads the sensor state again (fingers may have been added or removed meanwhile). */
    @Override
    public void refresh() {
        FingerprintHelper helper = FingerprintHelper.create(context);
        hardwareDetected = helper.isHardwareDetected();
        enrolled = hardwareDetected && helper.hasEnrolledFingerprints();
    }

    public boolean isHardwareDetected() {
        return hardwareDetected;
    }

    public boolean hasEnrolledFingerprints() {
        return enrolled;
    }

    /**
     * Blocks the use-case thread until the sensor answers: a match returns the biometric secret, a
     * finger that does not match throws BiometricAuthFailed (the user may try again), a cancelled
     * scan BiometricAuthCancelled, a locked-out sensor BiometricAuthTerminated and any other sensor
     * error UnknownBiometricAuthFailure. An interrupted wait stops the scan.
     */
    @Override
    public PasswordValue authenticate() throws BiometricAuthFailed, InterruptedException,
        BiometricAuthTerminated, BiometricAuthCancelled, UnknownBiometricAuthFailure {
        final CountDownLatch answered = new CountDownLatch(1);
        final Object[] outcome = new Object[1];
        final CancellationHolder cancellation = new CancellationHolder();
        FingerprintHelper helper = FingerprintHelper.create(context);
        if (!helper.isHardwareDetected()) {
            throw new UnknownBiometricAuthFailure();
        }
        helper.authenticate(null, 0, cancellation, new FingerprintHelper.FingerprintCallback() {
            @Override
            public void onError(int errMsgId, CharSequence errString) {
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                    || errMsgId == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                    outcome[0] = new BiometricAuthCancelled();
                } else if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                    || errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                    outcome[0] = new BiometricAuthTerminated();
                } else {
                    outcome[0] = new UnknownBiometricAuthFailure();
                }
                answered.countDown();
            }

            @Override
            public void onFailed() {
                outcome[0] = new BiometricAuthFailed("Fingerprint not recognized");
                answered.countDown();
            }

            @Override
            public void onSucceeded(FingerprintHelper.FingerprintResult result) {
                outcome[0] = new BiometricToken(device.getDeviceId());
                answered.countDown();
            }
        }, new Handler(Looper.getMainLooper()));
        try {
            answered.await();
        } catch (InterruptedException e) {
            cancellation.cancel();
            throw e;
        }
        Object result = outcome[0];
        if (result instanceof BiometricAuthFailed) {
            cancellation.cancel();
            throw (BiometricAuthFailed) result;
        }
        if (result instanceof BiometricAuthCancelled) throw (BiometricAuthCancelled) result;
        if (result instanceof BiometricAuthTerminated) throw (BiometricAuthTerminated) result;
        if (result instanceof UnknownBiometricAuthFailure) throw (UnknownBiometricAuthFailure) result;
        return (PasswordValue) result;
    }

    /** The secret of a biometric sign-in: no typed value, only this device's id. */
    public static class BiometricToken implements PasswordValue {
        public final String deviceId;

        public BiometricToken(String deviceId) {
            this.deviceId = deviceId;
        }

        @Override
        public String getValue() {
            return deviceId;
        }

        @Override
        public boolean isBiometric() {
            return true;
        }

        @Override
        public boolean isMasked() {
            return true;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }
}
