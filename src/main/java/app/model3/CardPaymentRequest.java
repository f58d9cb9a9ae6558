/*
 * Data holder for a card payment request, serialized by Gson into four string fields.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;

public class CardPaymentRequest {
    /**
     * Each JSON key equals its field name, so renaming a field in Java leaves the wire format
     * unchanged.
     */
    @SerializedName("message")
    public String message;
    @SerializedName("email")
    public String email;
    @SerializedName("cardNumber")
    public String cardNumber;
    @SerializedName("bankName")
    public String bankName;

    public String getBankName() {
        return bankName;
    }
    public String getCardNumber() {
        return cardNumber;
    }
    public String getEmail() {
        return email;
    }
    public String getMessage() {
        return message;
    }
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setMessage(String message) {
        this.message = message;
    }
}
