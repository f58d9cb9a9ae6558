/*
 * Registration model with the same four JSON keys as RegistrationInfo but setters only. It is
 * filled in and then serialized by Gson.
 */
package app.registration;

import com.google.gson.annotations.SerializedName;

public class RegistrationRequest {
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @SerializedName("platform")
    public String platform;
    @SerializedName("token")
    public String token;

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
