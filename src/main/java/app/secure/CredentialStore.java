/*
 * Keeps the signed-in user's profile and credentials in the app's default SharedPreferences,
 * encrypting sensitive values with a key-store key under the alias "remember.me". saveEncrypted
 * creates that key if needed, then stores Base64 ciphertext and IV under a pair of preference
 * keys. readEncrypted reverses this with the same pair but only looks the key up, so nothing
 * decrypts before the first save. Subclasses decide how the user type is built, encoded and
 * parsed, and the many use-case callbacks read or write these same preferences. Most readers catch
 * crypto and I/O errors and return a fallback value instead of throwing.
 */
package app.secure;

import ai.Container;
import ai.PasswordValue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.morkim.tectonic.usecase.UseCaseContext;

import app.banking.DeviceController;
import app.banking.StatusCode;

import app.biometric2.BiometricAuthUseCase;

import app.mvp.AccountStatementUseCase;

import app.nav.ReviewContracts;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import navigation.Step;

import security.GcmCipher;
import security.KeyStoreHelper;

import lib.ibm.model.Customer;

import lib.ibm.uc.AuthenticateLogin;
import lib.ibm.uc.PasswordUseCase;
import lib.ibm.uc.StoreDataException;
import lib.ibm.uc.WelcomeUser;
import lib.ibm.uc.RegisterCredentials;

import org.apache.commons.lang3.StringUtils;

public abstract class CredentialStore<U extends Container>
    implements AuthenticateLogin.SessionManager<StatusCode, U>,
    BiometricAuthUseCase.Prompt<StatusCode>, ReviewContracts.ReviewValidator, AccountStatementUseCase.StatementView<StatusCode>,
    RegisterCredentials.RegistrarCallback<StatusCode>, PasswordUseCase.PasswordStore<StatusCode>, DeviceController.BiometricStatus, WelcomeUser.WelcomeSkipChecker<StatusCode> {
    /**
     * Each encrypted key is paired with an IV key. Both halves must come from the same
     * saveEncrypted call, and they are written and removed together.
     */
    public static final String ENCRYPTED_MOBILE_NUMBER_KEY = "encrypted.mobile.number.key";

    public static final String MOBILE_NUMBER_IV_KEY = "mobile.number.iv.key";

    public static final String FIRST_NAME_KEY = "first.name.key";

    public static final String LAST_NAME_KEY = "last.name.key";

    public static final String TEMP_PROFILE_KEY = "temp.profile.key";

    public static final String ENCRYPTED_RBA_ID_KEY = "encrypted.rba.id.key";

    public static final String ENCRYPTED_PASSWORD_KEY = "encrypted.password.key";

    public static final String PASSWORD_IV_KEY = "password.iv.key";

    public static final String RBA_ID_IV_KEY = "rba.id.iv.key";

    public static final String FINGERPRINT_REGISTERED_KEY = "fingerprint.registered.key";

    public static final String NEVER_ASK_FOR_BIOMETRICS_KEY = "never.ask.for_biometrics.key";

    public static final String OTP_PREFERRED_LANGUAGE_KEY = "otp.preferred.language.key";

    public static final String ENCRYPTED_OTP_PREFERRED_LANGUAGE_KEY = "encrypted.otp.preferred.language.key";

    public Context context;

    /**
     * This initializer runs inside the base constructor, before any subclass fields are assigned.
     * A subclass's createEmptyUser therefore must not rely on its own fields.
     */
    public U cachedUser = createEmptyUser();

    /**
     * Holds the last status code given to onUseCaseStart. Neither the cancel nor the complete
     * callback resets it.
     */
    public StatusCode authSession;

    public CredentialStore(Context context) {
        this.context = context;
    }

    public abstract U createEmptyUser();

    /**
     * encodeUser and parseUser must round-trip. getAccount decrypts the text saveAccount stored
     * and hands it to parseUser.
     */
    public abstract String encodeUser(U user);

    public abstract Customer<U> createUserModel();

    /**
     * When no key exists yet, readEncrypted returns an empty array, so this also receives an empty
     * string.
     */
    public abstract U parseUser(String serialized);

    @Override
    public void clearSession() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Overwrites the user pair with empty strings rather than removing it, and sets the
        // fingerprint flag back to true.
        editor.putString(ENCRYPTED_MOBILE_NUMBER_KEY, "");
        editor.putString(MOBILE_NUMBER_IV_KEY, "");
        editor.putBoolean(FINGERPRINT_REGISTERED_KEY, true);
        editor.apply();
    }

    @Override
    public void setBiometricEnabled(boolean enable) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(FINGERPRINT_REGISTERED_KEY, enable);
        // The never-ask key is removed on every call, whether biometrics are being enabled or
        // disabled.
        editor.remove(NEVER_ASK_FOR_BIOMETRICS_KEY);
        editor.apply();

    }

    @Override
    public boolean isBiometricEnabled() {
        // Only checks presence. Any stored string, including the empty one clearSession writes,
        // gives true; only a key never written gives false.
        return PreferenceManager
            .getDefaultSharedPreferences(context)
            .getString(ENCRYPTED_MOBILE_NUMBER_KEY, null) != null;
    }

    public boolean hasRbaId() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String encryptedRba = preferences.getString(ENCRYPTED_RBA_ID_KEY, null);
        // Tests only that ciphertext is stored, not that it still decrypts; null and the empty
        // string both give false.
        return StringUtils.isNotEmpty(encryptedRba);
    }

    public void saveRbaId(String rbaId) {
        try {
            // Any failure is caught here, so the id is simply not stored and the caller gets no
            // signal.
            saveEncrypted(ENCRYPTED_RBA_ID_KEY, RBA_ID_IV_KEY, rbaId);
        } catch (NoSuchAlgorithmException | NoSuchProviderException | NoSuchPaddingException |
                 InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException |
                 IllegalBlockSizeException | CertificateException | KeyStoreException |
                 UnrecoverableEntryException | IOException e) {
            String error = e.getMessage();
        }
    }

    // Returns an empty array when no key exists yet.
    public byte[] readEncrypted(String encryptedKey, String ivKey) throws NoSuchPaddingException,
        NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
        InvalidAlgorithmParameterException, CertificateException, UnrecoverableEntryException,
        KeyStoreException, IOException {
        // Looks the key up without creating it, unlike saveEncrypted.
        SecretKey secretKey = KeyStoreHelper.findKey("remember.me");
        if (secretKey != null) {
            GcmCipher.EncryptedData data = new GcmCipher.EncryptedData();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing entry falls back to the empty string before Base64 decoding, for the
            // ciphertext and the IV alike.
            String encryptedData = preferences.getString(encryptedKey, "");
            data.ciphertext = Base64.decode(encryptedData, Base64.DEFAULT);
            String iv = preferences.getString(ivKey, "");
            data.iv = Base64.decode(iv, Base64.DEFAULT);
            return GcmCipher.decrypt(secretKey, data);
        }
        return new byte[]{};
    }

    public String getPassword() {
        byte[] password;
        try {
            password = readEncrypted(ENCRYPTED_PASSWORD_KEY, PASSWORD_IV_KEY);
            // UTF-8 matches the encoding used by saveEncrypted. With no key yet, the result is the
            // empty string.
            return new String(password, StandardCharsets.UTF_8);
        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException |
                 UnrecoverableEntryException | InvalidAlgorithmParameterException |
                 NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException |
                 InvalidKeyException e) {
            String error = e.getMessage();
        }

        // Reached only after an exception, so a failed read and an absent password both come back
        // as "".
        return "";
    }

    @Override
    public Customer<U> getAccount() {
        Customer<U> customer = createUserModel();
        // A user held in memory takes precedence over the stored one.
        if (!cachedUser.isEmpty()) {
            // The cached user carries no stored names, so the names are blanked rather than read
            // from preferences.
            customer.setFirstName("");
            customer.setLastName("");
            customer.setItems(cachedUser);
        } else {
            try {
                // The mobile-number pair holds the whole encoded user that saveAccount wrote, and
                // parseUser turns it back into the user.
                byte[] mobileNumber = readEncrypted(ENCRYPTED_MOBILE_NUMBER_KEY, MOBILE_NUMBER_IV_KEY);
                customer.setItems(parseUser(new String(mobileNumber, StandardCharsets.UTF_8)));
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                // Names are stored as plain text by showStatement and default to "" when never
                // written.
                String firstName = preferences.getString(FIRST_NAME_KEY, "");
                String lastName = preferences.getString(LAST_NAME_KEY, "");
                customer.setFirstName(firstName);
                customer.setLastName(lastName);
            } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException |
                     UnrecoverableEntryException | InvalidAlgorithmParameterException |
                     NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException |
                     InvalidKeyException e) {
                // On failure the customer comes back as createUserModel built it, with no items or
                // names set here.
                String error = e.getMessage();
            }
        }
        return customer;
    }

    @Override
    public void saveAccount(U userModel) throws StoreDataException {
        try {
            saveEncrypted(ENCRYPTED_MOBILE_NUMBER_KEY, MOBILE_NUMBER_IV_KEY, encodeUser(userModel));
        } catch (NoSuchAlgorithmException | NoSuchProviderException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | CertificateException | KeyStoreException | UnrecoverableEntryException | IOException e) {
            String error = e.getMessage();
            // Crypto and I/O failures are wrapped, so callers handle a single StoreDataException
            // type.
            throw new StoreDataException(e);
        } finally {
            // Runs on success and failure alike. The fingerprint flag ends up true and the
            // never-ask key is removed even when the save throws.
            setBiometricEnabled(true);
        }
    }


    @Override
    public void onUseCaseComplete(StatusCode statusCode) {

    }

    @Override
    public void showPrompt() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Both halves of the password pair are removed together, so no orphaned IV remains.
        editor.remove(ENCRYPTED_PASSWORD_KEY);
        editor.remove(PASSWORD_IV_KEY);
        editor.apply();
    }

    @Override
    public void onUseCaseCancel(StatusCode statusCode) {

    }

    public final void saveEncrypted(String encryptedKey, String ivKey, String plainText) throws
        KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException,
        NoSuchProviderException, InvalidAlgorithmParameterException, UnrecoverableEntryException,
        NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Uses the same alias that readEncrypted looks up, creating the key on the first save.
        SecretKey secretKey = KeyStoreHelper.getOrCreateKey("remember.me");
        byte[] mobile = plainText.getBytes(StandardCharsets.UTF_8);
        // The ciphertext and its IV come back together and are stored under the caller's two keys.
        GcmCipher.EncryptedData data = GcmCipher.encrypt(secretKey, mobile);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(encryptedKey, Base64.encodeToString(data.ciphertext, Base64.DEFAULT));
        editor.putString(ivKey, Base64.encodeToString(data.iv, Base64.DEFAULT));
        // apply updates the in-memory preferences at once and writes to disk later, so an
        // immediate read sees the new value.
        editor.apply();
    }

    @Override
    public void onStepResult(Step step, boolean success) {

    }

    @Override
    public void storeUser(PasswordValue password) {
        // An empty password is skipped, which leaves any earlier stored password in place.
        if (!password.isEmpty()) {
            try {
                saveEncrypted(ENCRYPTED_PASSWORD_KEY, PASSWORD_IV_KEY, password.getValue());
            } catch (NoSuchAlgorithmException | NoSuchProviderException | NoSuchPaddingException |
                     InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException |
                     IllegalBlockSizeException | CertificateException | KeyStoreException |
                     UnrecoverableEntryException | IOException e) {
                String error = e.getMessage();
                // If encryption fails, the previously stored password pair is removed rather than
                // kept.
                showPrompt();
            }
        }
    }

    public String getRbaId() {
        byte[] rbaId;
        try {
            rbaId = readEncrypted(ENCRYPTED_RBA_ID_KEY, RBA_ID_IV_KEY);
            return new String(rbaId, StandardCharsets.UTF_8);
        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException |
                 UnrecoverableEntryException | InvalidAlgorithmParameterException |
                 NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException |
                 InvalidKeyException e) {
            String error = e.getMessage();
        }
        // Unlike getPassword, a failed read gives null here, while a missing key still gives "".
        return null;
    }

    @Override
    public boolean isBiometricCapable() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true when the flag has never been written.
        return preferences.getBoolean(FINGERPRINT_REGISTERED_KEY, true);
    }

    @Override
    public void onUseCaseStart(StatusCode statusCode, UseCaseContext useCaseExecutor) {
        authSession = statusCode;
    }

    public void saveOtpPreferredLanguage(String language) {
        try {
            // The language's IV is kept under OTP_PREFERRED_LANGUAGE_KEY. getOtpPreferredLanguage
            // and clearOtpPreferredLanguage use the same pair.
            saveEncrypted(ENCRYPTED_OTP_PREFERRED_LANGUAGE_KEY, OTP_PREFERRED_LANGUAGE_KEY, language);
        } catch (NoSuchAlgorithmException | NoSuchProviderException | NoSuchPaddingException |
                 InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException |
                 IllegalBlockSizeException | CertificateException | KeyStoreException |
                 UnrecoverableEntryException | IOException e) {
            String error = e.getMessage();
        }
    }

    public void clearOtpPreferredLanguage() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(ENCRYPTED_OTP_PREFERRED_LANGUAGE_KEY);
        editor.remove(OTP_PREFERRED_LANGUAGE_KEY);
        editor.apply();
    }

    public String getOtpPreferredLanguage() {
        byte[] language;
        try {
            language = readEncrypted(ENCRYPTED_OTP_PREFERRED_LANGUAGE_KEY, OTP_PREFERRED_LANGUAGE_KEY);
            return new String(language, StandardCharsets.UTF_8);
        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException |
                 UnrecoverableEntryException | InvalidAlgorithmParameterException |
                 NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException |
                 InvalidKeyException e) {
            String error = e.getMessage();
        }
        // Reached only after an exception. A language never saved also reads as "" through
        // readEncrypted's empty result.
        return "";
    }

    @Override
    public void showStatement(Customer customer) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // These names are written unencrypted and are what getAccount reads back when no user is
        // cached.
        editor.putString(FIRST_NAME_KEY, customer.getFirstName());
        editor.putString(LAST_NAME_KEY, customer.getLastName());
        editor.apply();
    }
}
