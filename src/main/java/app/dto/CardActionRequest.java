/*
 * Gson-mapped request describing an action on one card: the card id, the action, a PIN, a
 * validation object and a block code. All of them are held as strings and copied in and out
 * unchanged by the accessors.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

public class CardActionRequest {

    /**
     * The JSON key is cardID with a capital ID, unlike the field name, so the annotation must stay
     * for Gson to match the key.
     */
    @SerializedName("cardID")
    public String cardId;

    @SerializedName("cardAction")
    public String cardAction;

    @SerializedName("pin")
    public String pin;

    @SerializedName("cardValidationObj")
    public String cardValidationObj;

    @SerializedName("blockCode")
    public String blockCode;

    public String getBlockCode() {
        return blockCode;
    }

    public String getCardAction() {
        return cardAction;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardValidationObj() {
        return cardValidationObj;
    }

    public String getPin() {
        return pin;
    }

    public void setBlockCode(String blockCode) {
        this.blockCode = blockCode;
    }

    public void setCardAction(String cardAction) {
        this.cardAction = cardAction;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardValidationObj(String cardValidationObj) {
        this.cardValidationObj = cardValidationObj;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
