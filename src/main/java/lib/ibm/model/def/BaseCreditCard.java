/*
 * Presents a credit card's balance figures by forwarding each BalanceAccount getter to the linked
 * account, so the card stores none of these values itself. setLinkedAccount decides what that link
 * is, getCreditAccount casts it to BalanceAccount on every read, and the account type is fixed to
 * CREDIT.
 */
package lib.ibm.model.def;

import banking.BalanceAccount;

import java.util.Date;

import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.emp.EmptyCreditAccount;

public abstract class BaseCreditCard extends BaseOwnCard 
        implements BalanceAccount, OwnCard
{
    /**
     * Like every getter below, this delegates on each call, so values follow the linked account's
     * current state rather than a snapshot.
     */
    @Override
    public double getOutstanding() {
        return this.getCreditAccount().getOutstanding();
    }

    @Override
    public double getAvailableCredit() {
        return this.getCreditAccount().getAvailableCredit();
    }

    @Override
    public double getReserve() {
        return this.getCreditAccount().getReserve();
    }

    @Override
    public String getCurrencyCode() {
        return this.getCreditAccount().getCurrencyCode();
    }

    @Override
    public double getCreditLimit() {
        return this.getCreditAccount().getCreditLimit();
    }

    @Override
    public BankAccount.Type getAccountType() {
        return BankAccount.Type.CREDIT;
    }

    @Override
    public double getCashAdvance() {
        return this.getCreditAccount().getCashAdvance();
    }

    @Override
    public Date getStatementDate() {
        return this.getCreditAccount().getStatementDate();
    }

    @Override
    public Date getDueDate() {
        return this.getCreditAccount().getDueDate();
    }

    @Override
    public double getMinimumPayment() {
        return this.getCreditAccount().getMinimumPayment();
    }

    @Override
    public int getBillingDay() {
        return this.getCreditAccount().getBillingDay();
    }

    @Override
    public double getInterestRate() {
        return this.getCreditAccount().getInterestRate();
    }

    @Override
    public double getPaymentMade() {
        return this.getCreditAccount().getPaymentMade();
    }

    @Override
    public Date getOpenDate() {
        return this.getCreditAccount().getOpenDate();
    }
    
    @Override
    public double getFeesCharged() {
        return this.getCreditAccount().getFeesCharged();
    }
    
    /**
     * For example, a BaseCreditAccount, whose isOwn is true, is stored as given, while a plain
     * beneficiary is not.
     */
    @Override
    public void setLinkedAccount(OwnAccount account) {
        // accounts that are not own ones are replaced by the empty credit account
        this.account = ! account.isOwn() ? EmptyCreditAccount.getInstance() : account;
    }
    
    /**
     * Casts on every call and cannot be overridden. A linked account that does not implement
     * BalanceAccount makes each forwarding getter throw ClassCastException.
     */
    public final BalanceAccount getCreditAccount() {
        return (BalanceAccount)this.getLinkedAccount();
    }
    
}
