package ai;

import lib.ibm.model.Address;
import lib.ibm.model.CardStatusActions;

/**
 * One change of a card's status as sent to the bank: the card, the action (block, unblock,
 * activate, set PIN) and what that action carries.
 */
public class CardStatusChange {

    public String cardId;
    public CardStatusActions action;
    public Address address;
    public String last4;
    public String pin;
    public String cardValidation;
}
