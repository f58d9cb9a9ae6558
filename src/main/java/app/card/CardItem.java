/*
 * Wraps one card with its context and customer and derives the strings a card row shows, each
 * computed on every call from the card through CardFormatter.
 */
package app.card;

import android.content.Context;

import app.util2.CardFormatter;

import lib.ibm.model.Customer;
import lib.ibm.model.OwnCard;

public class CardItem<C extends OwnCard> {
    public Context context;
    public C card;
    public Customer model;

    public CardItem(Context context, C card, Customer model) {
        this.context = context;
        this.card = card;
        this.model = model;
    }

    public String getLabel() {
        return CardFormatter.formatExpiry(card);
    }

    public boolean hasLabel() {
        return !getLabel().isEmpty();
    }

    public String getCardId() {
        return card.getId();
    }

    public String getBankName() {
        // An empty card yields an empty bank name without calling getLinkedAccount; otherwise the
        // linked account's nickname is returned.
        return card.isEmpty() ? "" : card.getLinkedAccount().getNickname();
    }

    public String getMaskedNumber() {
        return CardFormatter.formatCardNumber(card.getNumber());
    }
}
