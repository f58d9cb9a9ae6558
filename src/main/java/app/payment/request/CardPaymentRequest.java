package app.payment.request;

import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for a card payment: card ID, source account number and currency, and a numeric
 * amount, with a getter and a setter for each field.
 */
public class CardPaymentRequest {
    public CardPaymentRequest() {
    }

    /**
     * The JSON key is cardID, which differs in case from the field name.
     */
    @SerializedName("cardID")
    public String cardId;

    @SerializedName("fromAccountNumber")
    public String fromAccountNumber;


    @SerializedName("fromAccountCurrency")
    public String  fromAccountCurrency;

    /**
     * A primitive double, so Gson writes it as a JSON number, and an unset amount is sent as 0.0
     * rather than left out.
     */
    @SerializedName("amount")
    public double  amount;

    public double getAmount() {
        return amount;
    }

    public String getCardId() {
        return cardId;
    }

    public String getFromAccountCurrency() {
        return fromAccountCurrency;
    }

    public String getFromAccountNumber() {
        return fromAccountNumber;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setFromAccountCurrency(String fromAccountCurrency) {
        this.fromAccountCurrency = fromAccountCurrency;
    }

    public void setFromAccountNumber(String fromAccountNumber) {
        this.fromAccountNumber = fromAccountNumber;
    }
}
