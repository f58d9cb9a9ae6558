package ai;

import app.biometric2.AuthRequest;

/**
 * Two secrets typed on one form, the second confirming the first (a new password and its
 * repetition, or the card data a link step sends). A card step may carry the request it was made
 * for.
 */
public class AddressData {

    public PasswordValue password;
    public PasswordValue confirmPassword;
    public AuthRequest authRequest;

    public AddressData(PasswordValue password, PasswordValue confirmPassword) {
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    public PasswordValue getPassword() {
        return password;
    }

    public PasswordValue getConfirmPassword() {
        return confirmPassword;
    }

    /** The first value under the name the credential validator reads. */
    public PasswordValue getName() {
        return password;
    }

    /** True when the second value repeats the first. */
    public boolean isConfirmed() {
        String first = password == null ? null : password.getValue();
        String second = confirmPassword == null ? null : confirmPassword.getValue();
        return first != null && first.equals(second);
    }

    public AuthRequest getAuthRequest() {
        return authRequest;
    }
}
