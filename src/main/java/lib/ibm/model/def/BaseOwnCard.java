/*
 * Models a card the customer owns that hangs off an own account; the card keeps its number,
 * expiry, status, its own balance and a link to that account. The parent group comes from the
 * linked account, and so does cashback when the card has none of its own. getName returns the card
 * number. Card status, not the account status used by BaseOwnAccount, drives isActive and
 * isInternal.
 */
package lib.ibm.model.def;

import ai.Group;

import java.util.Date;

import lib.ibm.model.Card;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

public abstract class BaseOwnCard extends BaseOwnAccount
        implements OwnCard
{
    public String                  cardNumber;
    public Date                    expiryDate;
    public OwnAccount              account;
    public boolean                 primary;
    public double                  cardBalance;
    /**
     * Starts as UNKNOWN, so a new card is neither active nor internal until setStatus2 changes it.
     */
    public Card.Status             cardStatus = Card.Status.UNKNOWN;
    
    @Override
    public boolean isValid() {
        return this.primary;
    }

    @Override
    public Card.Status getStatus2() {
        return cardStatus;
    }

    @Override
    public boolean isLinked() {
        return false;
    }

    @Override
    public boolean isShared() {
        return false;
    }

    @Override
    public boolean isSupplementary() {
        return false;
    }

    @Override
    public boolean isActive() 
    {
        return cardStatus == Card.Status.ACTIVE;
    }

    /**
     * Internal for ACTIVE, LOCKED and BLOCKED; UNKNOWN and any other status give false.
     */
    @Override
    public boolean isInternal() 
    {
        final Card.Status st = this.cardStatus;
        return st == Card.Status.ACTIVE || st == Card.Status.LOCKED || st == Card.Status.BLOCKED; 
    }

    @Override
    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public Date getExpiryDate() {
        return expiryDate;
    }

    @Override
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }
    
    @Override
    public double getBalance() {
        return cardBalance;
    }
    
    /**
     * Reads the group from the linked account on every call, ignoring the inherited parentGroup
     * field that setParentGroup writes.
     */
    @Override
    public Group getParentGroup() {
        return this.getLinkedAccount().getParentGroup();
    }
   
    @Override
    public String getName() {
        return this.getCardNumber();
    }

    // The bank reports cashback with the card's account.
    @Override
    public app.core.Cashback getCashback() {
        // The card's own cashback wins. Only when that is null and an account is linked is the
        // account's value used; otherwise the result is null.
        return cashback == null && account != null ? account.getCashback() : cashback;
    }

    @Override
    public OwnAccount getLinkedAccount() {
        return this.account;
    }
    
    @Override
    public void setLinkedAccount(OwnAccount account) {
        this.account = account;
    }
    
    @Override
    public String toString() {
        
        return cardStatus + " " + this.getCurrency().toString();
    }

    @Override
    public void setBalance(double balance) {
        this.cardBalance = balance;
    }

    /**
     * Stores into primary, which isValid returns, so a card set virtual reports itself valid.
     */
    @Override
    public void setVirtual(boolean isVirtual) {
        this.primary = isVirtual;   
    }

    @Override
    public void setStatus2(Card.Status status) {
        this.cardStatus = status;
    }
}
