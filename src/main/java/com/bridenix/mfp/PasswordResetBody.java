/*
 * Holds a session identifier and a new password for a reset request, mapped to the keys sessionId
 * and newPassword, and stores both exactly as given.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class PasswordResetBody {
    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("newPassword")
    public String newPassword;

    public PasswordResetBody() {
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
