/*
 * Wraps the platform FingerprintManager for fingerprint authentication and translates between its
 * CryptoObject and the helper's own FingerprintCrypto holder. Every instance method first looks up
 * the manager through getFingerprintManager. When the device lacks the fingerprint feature that
 * lookup gives null, so authenticate does nothing and the two checks return false. Results come
 * back through a FingerprintCallbackAdapter, which calls the matching FingerprintCallback method
 * and converts any crypto object back with toCryptoWrapper.
 */
package fingerprint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import signal.CancellationHolder;

import static android.Manifest.permission.USE_FINGERPRINT;
import static android.os.Build.VERSION_CODES.M;

@Deprecated
public class FingerprintHelper {

    /**
     * Used only to reach the package manager and the fingerprint system service on each call; no
     * manager is cached between calls.
     */
    public final Context context;

    public FingerprintHelper(Context context) {
        this.context = context;
    }

    @RequiresApi(M)
    public static FingerprintManager.AuthenticationCallback createCallback(FingerprintCallback callback) {
        return new FingerprintCallbackAdapter(callback);
    }

    @Nullable
    @RequiresApi(M)
    public static FingerprintManager getFingerprintManager(@NonNull Context context) {
        FingerprintManager fingerprintManager = null;
        // Checking the feature first keeps devices without fingerprint support on the null path
        // instead of asking for the service.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            fingerprintManager = context.getSystemService(FingerprintManager.class);
        }
        return fingerprintManager;
    }

    /**
     * Picks the first non-null primitive in the order cipher, signature, mac; a null argument, or
     * a CryptoObject holding none of them, gives null.
     */
    @RequiresApi(M)
    public static FingerprintCrypto toCryptoWrapper(FingerprintManager.CryptoObject cryptoObject) {
        FingerprintCrypto object = null;
        if (cryptoObject == null) {
            return null;
        }

        if (cryptoObject.getCipher() != null) {
            object = new FingerprintCrypto(cryptoObject.getCipher());
        } else if (cryptoObject.getSignature() != null) {
            object = new FingerprintCrypto(cryptoObject.getSignature());
        } else if (cryptoObject.getMac() != null) {
            object = new FingerprintCrypto(cryptoObject.getMac());
        }

        return object;
    }

    /**
     * Inverse of toCryptoWrapper with the same cipher, signature, mac precedence, so a round trip
     * keeps whichever single primitive the wrapper holds.
     */
    @RequiresApi(M)
    public static FingerprintManager.CryptoObject toCryptoObject(FingerprintCrypto cryptoWrapper) {
        FingerprintManager.CryptoObject object = null;
        if (cryptoWrapper == null) {
            return null;
        }

        if (cryptoWrapper.getCipher() != null) {
            object = new FingerprintManager.CryptoObject(cryptoWrapper.getCipher());
        } else if (cryptoWrapper.getSignature() != null) {
            object = new FingerprintManager.CryptoObject(cryptoWrapper.getSignature());
        } else if (cryptoWrapper.getMac() != null) {
            object = new FingerprintManager.CryptoObject(cryptoWrapper.getMac());
        }

        return object;
    }

    @NonNull
    public static FingerprintHelper create(@NonNull Context context) {
        return new FingerprintHelper(context);
    }

    @RequiresPermission(USE_FINGERPRINT)
    public void authenticate(@Nullable FingerprintCrypto crypto, int flags, @Nullable CancellationHolder cancellationHolder, @NonNull FingerprintCallback callback, @Nullable Handler handler) {
        FingerprintManager fingerprintManager = getFingerprintManager(context);
        if (fingerprintManager != null) {
            // The holder's signal is cast to the platform CancellationSignal, so the holder must
            // carry that type; without a holder the request can't be cancelled from here.
            CancellationSignal cancellationSignal = cancellationHolder != null ? (CancellationSignal) cancellationHolder.getSignal() : null;
            // A new adapter is created for each request, and the crypto wrapper is converted back
            // to a CryptoObject, with null staying null.
            fingerprintManager.authenticate(toCryptoObject(crypto), cancellationSignal, flags, new FingerprintCallbackAdapter(callback), handler);
        }
    }

    @RequiresPermission(USE_FINGERPRINT)
    public boolean hasEnrolledFingerprints() {
        FingerprintManager fingerprintManager = getFingerprintManager(context);
        return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
    }

    @RequiresPermission(USE_FINGERPRINT)
    public boolean isHardwareDetected() {
        FingerprintManager fingerprintManager = getFingerprintManager(context);
        return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }

    /**
     * Every event method is an empty default, so a subclass overrides only the events it cares
     * about.
     */
    public static abstract class FingerprintCallback {
        public void onError(int errMsgId, CharSequence errString) {}

        public void onFailed() {}

        public void onHelp(int helpMsgId, CharSequence helpString) {}

        public void onSucceeded(@SuppressWarnings("unused") FingerprintResult result) {}
    }

    /**
     * Immutable carrier for the crypto primitive returned on success; it may be null.
     */
    public static final class FingerprintResult {
        public final FingerprintCrypto cryptoObject;

        public FingerprintResult(FingerprintCrypto cryptoObject) {
            this.cryptoObject = cryptoObject;
        }

        public FingerprintCrypto getCryptoObject() {
            return cryptoObject;
        }
    }

    /**
     * Each constructor sets exactly one of the three primitives and nulls the other two, which is
     * what lets the converters choose one by checking for null.
     */
    public static class FingerprintCrypto {
        public final Cipher cipher;
        public final Mac mac;
        public final Signature signature;

        public FingerprintCrypto(@NonNull Cipher cipher) {
            this.cipher = cipher;
            signature = null;
            mac = null;
        }

        public FingerprintCrypto(@NonNull Mac mac) {
            this.mac = mac;
            cipher = null;
            signature = null;
        }


        public FingerprintCrypto(@NonNull Signature signature) {
            this.signature = signature;
            cipher = null;
            mac = null;
        }

        @Nullable
        public Cipher getCipher() {
            return cipher;
        }

        @Nullable
        public Mac getMac() {
            return mac;
        }

        @Nullable
        public Signature getSignature() {
            return signature;
        }
    }
}
