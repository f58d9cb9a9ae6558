/*
 * Gson-mapped holder for a single mobile number, serialized under the JSON key "mobileNumber".
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class MobileNumberPayload {

    @SerializedName("mobileNumber")
    public String mobileNumber;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
