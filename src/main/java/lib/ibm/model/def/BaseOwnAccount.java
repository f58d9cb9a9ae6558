/*
 * Turns a beneficiary into an account the customer owns. It adds balance, status, parent group,
 * linked cards and cashback, and overrides beneficiary behaviour with fixed answers. Activity
 * comes from status rather than the active flag, and the name is the owner name. Address and IBAN
 * are not kept: the getters return null and the setters ignore their input. Two balances stay
 * apart: setBalance and getBalance use balance, while setAmount and getAmount use currentBalance.
 */
package lib.ibm.model.def;

import ai.Group;

import java.util.HashSet;
import java.util.Set;

import lib.ibm.model.Address;
import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

public abstract class BaseOwnAccount extends BaseBeneficiary implements OwnAccount
{
    public double                  balance;
    public double                  currentBalance;
    public Group                   parentGroup;
    public BankAccount.Status      status;
    /**
     * Filled by addCard. As a HashSet it drops a card already present by equals and keeps no
     * order, and getCards returns the set itself.
     */
    public Set<OwnCard>            cards = new HashSet<>();
    public app.core.Cashback       cashback;

 
    
    /**
     * setActive is ignored here, so the only way to make this true is setStatus(ACTIVE); a null
     * status reads as inactive.
     */
    @Override
    public boolean isActive() 
    {
        return status == BankAccount.Status.ACTIVE;
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    @Override
    public boolean isInternal() {
        return getCurrency() != BankAccount.NO_CURRENCY;
    }
    
    @Override
    public boolean isPreferred() {
        return true;
    }

    @Override
    public double getBalance() {
        return this.balance;
    }

    /**
     * setName still writes the inherited name field, but this returns the owner name, which
     * setNickname also writes here.
     */
    @Override
    public String getName() {
        return this.getOwnerName();
    }

    @Override
    public Address getAddress() {
        return null;
    }

    @Override
    public BankAccount.Status getStatus() {
        return this.status;
    }

    @Override
    public double getAmount() {
        // Returns currentBalance, which setAmount writes; balance is a separate value.
        return currentBalance;
    }

    @Override
    public Iterable<OwnCard> getCards() {
        return cards;
    }

    @Override
    public void setParentGroup(Group group) {
        this.parentGroup = group;
    }

    @Override
    public void setBalance(double balance) {
        this.balance = balance;
    }

    @Override
    public Group getParentGroup() {
        return this.parentGroup;
    }
    
    @Override
    public String toString()
    {
         return this.status.toString();
    }

    @Override
    public void addCard(OwnCard card) {
        this.cards.add(card);
    }

    @Override
    public void setNickname(String nickname) {
        this.setOwnerName(nickname);
    }

    @Override
    public void setStatus(BankAccount.Status status) {
        this.status = status;
    }

    @Override
    public void setAmount(double limit)
    {
        currentBalance = limit;
    }

    @Override
    public String getIban() {
        return null;
    }

    @Override
    public String getDescription() {
        return "Abu Dhabi";
    }

    @Override
    public boolean isPaymentDue() {
        return false;
    }

    @Override
    public boolean isOverdue() {
        return false;
    }
    
 
    
    @Override
    public void setIban(String iban) {
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public app.core.Cashback getCashback() {
        return cashback;
    }

    @Override
    public void setCashback(app.core.Cashback cashback) {
        this.cashback = cashback;
    }
}
