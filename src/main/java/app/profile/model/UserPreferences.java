/*
 * Holds a user's email and push communication opt-ins plus the user ID, mapped to and from JSON by
 * Gson through the @SerializedName keys.
 */
package app.profile.model;

import com.google.gson.annotations.SerializedName;

public class UserPreferences {

    @SerializedName("emailCommunications")
    public boolean emailCommunications;
    @SerializedName("pushNotificationCommunications")
    public boolean pushNotificationCommunications;
    /**
     * The JSON key uniqueUserID differs from the field name; the annotation, not the field name,
     * decides what is read and written.
     */
    @SerializedName("uniqueUserID")
    public String userId;

    public boolean isEmailCommunications() {
        return emailCommunications;
    }

    public boolean isPushNotificationCommunications() {
        return pushNotificationCommunications;
    }

    public String getUserId() {
        return userId;
    }

    public void setEmailCommunications(boolean emailCommunications) {
        this.emailCommunications = emailCommunications;
    }

    public void setPushNotificationCommunications(boolean pushNotificationCommunications) {
        this.pushNotificationCommunications = pushNotificationCommunications;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
