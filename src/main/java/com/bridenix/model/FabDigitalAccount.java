/*
 * Gives own accounts default linked and shared rules based on the statuses of their cards.
 */
package com.bridenix.model;

import lib.ibm.model.Card;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

public interface FabDigitalAccount extends OwnAccount {


    /**
     * True only when no card is ACTIVE, LOCKED or BLOCKED and at least one is INACTIVE. For
     * example, INACTIVE and INACTIVE give true, while an empty card list gives false. Cards with
     * any other status are ignored.
     */
    @Override
    default public boolean isLinked(){
        int active = 0;
        int locked = 0;
        int deleted = 0;
        int inactive = 0;
        for (OwnCard card : getCards()){
            if (card.getStatus2() == Card.Status.ACTIVE){
                active++;
            }
            if (card.getStatus2() == Card.Status.LOCKED){
                locked++;
            }
            if (card.getStatus2() == Card.Status.BLOCKED){
                deleted++;
            }
            if (card.getStatus2() == Card.Status.INACTIVE){
                inactive++;
            }
        }
        return (active == 0 && locked == 0 && deleted == 0 && inactive > 0);
    }

    @Override
    default public boolean isShared(){
        int cardsCount = 0;
        int itemsInactive = 0;
        for (OwnCard card : getCards()){
            cardsCount++;
            if (card.getStatus2() == Card.Status.INACTIVE){
                itemsInactive++;
            }
        }
        return (itemsInactive == cardsCount);
    }
}
