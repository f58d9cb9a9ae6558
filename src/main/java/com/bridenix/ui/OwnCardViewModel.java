/*
 * Holds the selected card for observers in a lazily created LiveData, plus a plain message string.
 * setCard creates the holder if needed and then calls setValue, so it must run on the main thread;
 * message changes are not observable.
 */
package com.bridenix.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import lib.ibm.model.OwnCard;

public class OwnCardViewModel extends ViewModel {

    public MutableLiveData<OwnCard> card;
    public String message;

    public MutableLiveData<OwnCard> getCardLiveData() {
        if (card == null) {
            card = new MutableLiveData<>();
        }
        return card;
    }

    public void setCard(OwnCard card) {
        if (this.card == null) {
            this.card = new MutableLiveData<>();
        }
        this.card.setValue(card);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
