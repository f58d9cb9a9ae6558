/*
 * Finds or creates AES keys in the Android keystore, looked up by alias. Both getOrCreateKey and
 * findKey go through loadEntry, which reloads the keystore on every call. When nothing is stored
 * under the alias, getOrCreateKey generates and stores a GCM key with no padding, while findKey
 * returns null.
 */
package security;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class KeyStoreHelper {

    public static final String PROVIDER = "AndroidKeyStore";

    public static SecretKey getOrCreateKey(String alias) throws
            KeyStoreException,
            CertificateException,
            NoSuchAlgorithmException,
            IOException,
            NoSuchProviderException,
            InvalidAlgorithmParameterException,
            UnrecoverableEntryException {

        KeyStore.SecretKeyEntry secretKeyEntry = loadEntry(alias);
        if (secretKeyEntry != null) {
            return secretKeyEntry.getSecretKey();
        }

        KeyGenerator keyGen;
        keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, PROVIDER);
        // The key is limited to encrypt and decrypt with GCM and no padding, which matches the
        // AES/GCM/NoPadding transformation that GcmCipher requests; the keystore refuses other
        // modes for this key.
        keyGen.init(new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        // Through the AndroidKeyStore provider, generateKey also saves the key under alias, so the
        // next loadEntry finds it.
        return keyGen.generateKey();
    }

    public static SecretKey findKey(String alias) throws
            CertificateException,
            NoSuchAlgorithmException,
            KeyStoreException,
            UnrecoverableEntryException,
            IOException {

        KeyStore.SecretKeyEntry secretKeyEntry = loadEntry(alias);
        if (secretKeyEntry != null) {
            return secretKeyEntry.getSecretKey();
        }
        return null;     // Key doesn't exist
    }

    /**
     * Returns null for an unknown alias. An alias that holds a non-secret entry, such as a private
     * key, makes the cast throw ClassCastException.
     */
    public static KeyStore.SecretKeyEntry loadEntry(String alias) throws
            KeyStoreException,
            IOException,
            NoSuchAlgorithmException,
            CertificateException,
            UnrecoverableEntryException {
        // Load the AndroidKeyStore
        KeyStore keyStore = KeyStore.getInstance(KeyStoreHelper.PROVIDER);
        // The keystore must be loaded before getEntry can be used; passing null means no load
        // parameters.
        keyStore.load(null);

        // See if a key has already been initialized for this App
        return (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
    }
}
