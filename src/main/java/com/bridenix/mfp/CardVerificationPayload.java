/*
 * Gson-mapped holder for a national ID, card number and PIN, with public fields and plain
 * accessors. The JSON key for nationalId is "nationalID", with capital letters, unlike the
 * "nationalId" key used in UserRegistrationPayload.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class CardVerificationPayload {

    @SerializedName("nationalID")
    public String nationalId;
    @SerializedName("cardNumber")
    public String cardNumber;
    @SerializedName("pin")
    public String pin;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getNationalId() {
        return nationalId;
    }

    public String getPin() {
        return pin;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

}
