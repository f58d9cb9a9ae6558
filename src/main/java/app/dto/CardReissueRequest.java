/*
 * Gson-mapped request to reissue a card, carrying the card id, a reason string and a nested
 * Address2 that Gson reads and writes as a JSON object under deliveryAddress.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

public class CardReissueRequest {
    /**
     * Uses the same cardID key as CardActionRequest.
     */
    @SerializedName("cardID")
    public String cardId;

    @SerializedName("reissueReason")
    public String reissueReason;

    @SerializedName("deliveryAddress")
    public Address2 deliveryAddress;

    public String getCardId() {
        return this.cardId;
    }

    public Address2 getDeliveryAddress() {
        return this.deliveryAddress;
    }

    public String getReissueReason() {
        return this.reissueReason;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setDeliveryAddress(Address2 address2) {
        this.deliveryAddress = address2;
    }

    public void setReissueReason(String reissueReason) {
        this.reissueReason = reissueReason;
    }
}
