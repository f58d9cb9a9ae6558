package domain;

import ai.PasswordValue;

/**
 * A password change as the user typed it: the current password, the new one and its confirmation.
 */
public class PasswordChangeRequest {

    public PasswordValue oldPassword;
    public PasswordValue newPassword;
    public PasswordValue confirmPassword;

    public PasswordChangeRequest(PasswordValue newPassword, PasswordValue confirmPassword) {
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    public PasswordValue getOldPassword() {
        return oldPassword;
    }

    public PasswordValue getNewPassword() {
        return newPassword;
    }

    public PasswordValue getConfirmPassword() {
        return confirmPassword;
    }

    /** The password the user holds once the change went through. */
    public PasswordValue getPasswordValue() {
        return newPassword;
    }
}
