/*
 * Gson body with one device id field, written under the JSON key "deviceId".
 */
package app.registration;

import com.google.gson.annotations.SerializedName;

public class DeviceIdBody {
    @SerializedName("deviceId")
    public String deviceId;

    public void setDeviceId(String deviceId2) {
        this.deviceId = deviceId2;
    }
}
