/*
 * Gson-mapped holder for registration details: national ID, card number and PIN, account number,
 * birth date and card expiry, plus new-user and reset-password flags. Every field is public and
 * also has a plain getter and setter, so callers can fill it either way before Gson serializes it.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class UserRegistrationPayload {

    @SerializedName("nationalId")
    public String nationalId;
    @SerializedName("cardNumber")
    public String cardNumber;
    @SerializedName("pin")
    public String pin;
    /**
     * This is a primitive boolean, so it is false when never set and is always written as true or
     * false under "isNewUser". Its getter is named getNewUser rather than isNewUser.
     */
    @SerializedName("isNewUser")
    public boolean newUser;
    @SerializedName("accountNumber")
    public String accountNumber;
    /**
     * Both dates are kept as plain strings, and no format is checked or enforced here.
     */
    @SerializedName("dateOfBirth")
    public String dateOfBirth;
    @SerializedName("cardExpiryDate")
    public String cardExpiryDate;
    /**
     * Unlike newUser, this flag is a String. It is serialized as a JSON string, or left out
     * entirely when null, because Gson omits null fields by default.
     */
    @SerializedName("isResetPassword")
    public String resetPassword;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getNationalId() {
        return nationalId;
    }

    public String getPin() {
        return pin;
    }

    public String getResetPassword() {
        return resetPassword;
    }

    public boolean getNewUser() {
        return newUser;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCardExpiryDate(String cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setResetPassword(String resetPassword) {
        this.resetPassword = resetPassword;
    }
}
