/*
 * Data holder for a notification request, serialized by Gson into three string fields.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;

public class NotificationRequest {
    @SerializedName("message")
    public String message;
    @SerializedName("email")
    public String email;
    /**
     * The duration is kept as a string, so no unit or number format is checked here.
     */
    @SerializedName("duration")
    public String duration;

    public String getDuration() {
        return duration;
    }
    public String getEmail() {
        return email;
    }
    public String getMessage() {
        return message;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setMessage(String message) {
        this.message = message;
    }
}
