/*
 * Holds the old and new password for a change request under the keys oldPassword and newPassword;
 * the class has setters and no getters.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class PasswordChangeBody {
    @SerializedName("oldPassword")
    public String oldPassword;
    @SerializedName("newPassword")
    public String newPassword;

    public PasswordChangeBody() {
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
