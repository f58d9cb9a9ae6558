/*
 * Gson-mapped holder pairing a session identifier with a new password. Field names and JSON keys
 * match, so "sessionId" and "newPassword" appear unchanged in the JSON.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class PasswordResetPayload {

    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("newPassword")
    public String newPassword;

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
