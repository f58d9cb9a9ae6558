/*
 * Gson model for registration data: device id, phone number, platform and token. Each field maps
 * to the JSON key of the same name. Getters and setters are plain and nothing is validated, so any
 * field may be null.
 */
package app.registration;

import com.google.gson.annotations.SerializedName;

public class RegistrationInfo {
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @SerializedName("platform")
    public String platform;
    @SerializedName("token")
    public String token;

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getToken() {
        return this.token;
    }

    public void setDeviceId(String deviceId2) {
        this.deviceId = deviceId2;
    }

    public void setPhoneNumber(String phoneNumber2) {
        this.phoneNumber = phoneNumber2;
    }

    public void setPlatform(String platform2) {
        this.platform = platform2;
    }

    public void setToken(String token2) {
        this.token = token2;
    }
}
