/*
 * Gson-mapped data holder for a card identifier, an action name and a PIN. The @SerializedName
 * keys set the JSON names, so cardId is read and written as "cardID", with capital letters.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class CardActionPayload {

    @SerializedName("cardID")
    public String cardId;
    @SerializedName("cardAction")
    public String cardAction;
    @SerializedName("pin")
    public String pin;

    public String getCardAction() {
        return cardAction;
    }

    public String getCardId() {
        return cardId;
    }

    public String getPin() {
        return pin;
    }

    public void setCardAction(String cardAction) {
        this.cardAction = cardAction;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

}
