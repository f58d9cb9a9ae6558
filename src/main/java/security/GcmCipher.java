/*
 * Encrypts and decrypts byte arrays with AES-GCM under a caller-supplied key. encrypt lets the
 * cipher pick the IV and returns it with the ciphertext, and decrypt needs that same IV and key.
 */
package security;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

public class GcmCipher {


    /**
     * Both arrays must be kept together; the ciphertext from doFinal already ends with the GCM
     * authentication tag.
     */
    public static class EncryptedData {
        public byte[] iv;
        public byte[] ciphertext;
    }


    public static byte[] decrypt(Key securityKey, EncryptedData encryptedData)
            throws
            NoSuchPaddingException,
            NoSuchAlgorithmException,
            InvalidKeyException,
            BadPaddingException,
            IllegalBlockSizeException,
            InvalidAlgorithmParameterException {
        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // 128 is the tag length in bits and must match the tag that encrypt produced. An altered
        // ciphertext or IV, or a wrong key, makes doFinal throw AEADBadTagException, which is a
        // BadPaddingException.
        final GCMParameterSpec paramSpec = new GCMParameterSpec(128, encryptedData.iv);
        cipher.init(Cipher.DECRYPT_MODE, securityKey, paramSpec);
        return cipher.doFinal(encryptedData.ciphertext);
    }

    public static EncryptedData encrypt(Key securityKey, byte[] plaintext)
            throws
            NoSuchPaddingException,
            NoSuchAlgorithmException,
            InvalidKeyException,
            BadPaddingException,
            IllegalBlockSizeException {
        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // No parameters are given, so init generates a fresh IV for this call, and getIV reads it
        // back afterward.
        cipher.init(Cipher.ENCRYPT_MODE, securityKey);
        EncryptedData encryptedData = new EncryptedData();
        encryptedData.iv = cipher.getIV();
        encryptedData.ciphertext = cipher.doFinal(plaintext);
        return encryptedData;
    }
}
