/*
 * Gson-mapped holder for a one-time password, its hint and an operation name, with public fields
 * and plain accessors.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class OtpPayload {

    /**
     * The JSON keys contain dots, and Gson treats them as flat literal names such as
     * "otp.user.otp", not as nested objects.
     */
    @SerializedName("otp.user.otp")
    public String otp;
    @SerializedName("otp.user.otp-hint")
    public String otpHint;
    @SerializedName("operation")
    public String operation;

    public String getOtpHint() {
        return otpHint;
    }

    public String getOperation() {
        return operation;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtpHint(String otpHint) {
        this.otpHint = otpHint;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

}
