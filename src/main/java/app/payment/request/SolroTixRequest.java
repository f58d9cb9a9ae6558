/*
 * Gson request body holding a card ID, a currency and an amount, written under the keys cardID,
 * currency and amount.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

public class SolroTixRequest {
    public SolroTixRequest() {
    }

    @SerializedName("cardID")
    public String cardId;

    @SerializedName("currency")
    public String currency;

    /**
     * A primitive double, so an unset amount is sent as 0.0.
     */
    @SerializedName("amount")
    public double  amount;

    public double getAmount() {
        return amount;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
