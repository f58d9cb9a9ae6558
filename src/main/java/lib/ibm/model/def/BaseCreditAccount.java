/*
 * Stores the figures of an own credit account as plain public fields with matching setters and
 * getters: limit, outstanding balance, available credit, payments, fees, rate, and the statement,
 * open and due dates. No method derives one value from another. Available credit, for example, is
 * whatever setAvailableCredit last stored, not creditLimit minus outstanding. The account type is
 * fixed to CREDIT and isOwn is true. Card classes such as BaseCreditCard can read these values
 * through the BalanceAccount interface.
 */
package lib.ibm.model.def;

import banking.BalanceAccount;

import java.util.Date;

import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnAccount;

public abstract class BaseCreditAccount extends BaseOwnAccount 
        implements BalanceAccount, OwnAccount
{
    /**
     * Monetary fields start at 0.0 and the dates at null until their setters run. Nothing checks
     * ranges, so negative or mutually inconsistent amounts are kept as given.
     */
    public double  creditLimit;
    public double  outstanding;
    public double  availableCredit;
    public double  minimumPayment;
    public double  interestRate;
    public double  cashAdvance;
    public double  feesCharged;
    public double  paymentMade;
    public double  reserve;
    /**
     * Text returned by getCurrencyCode; isInternal goes through getCurrency instead.
     */
    public String  currency;
    public Date    statementDate;
    public Date    openDate;
    public Date    dueDate;
    
    /**
     * Stored as given with no bounds check, so values like 0 or 40 are accepted.
     */
    public int     billingDay;

    
    
    @Override
    public double getOutstanding() {
        return this.outstanding;
    }

    public void setCashAdvance(double advance) {
        this.cashAdvance = advance;
    }

    public void setBillingDay(int day) {
        this.billingDay = day;
    }

    public void setCurrencyCode(String currency) {
        this.currency = currency;
    }

    public void setFeesCharged(double fees) {
        this.feesCharged = fees;
    }

    public void setAvailableCredit(double available) {
        this.availableCredit = available;
    }

    public void setInterestRate(double interest) {
        this.interestRate = interest;
    }
    
    

    @Override
    public Date getStatementDate() {
        return this.statementDate;
    }

    @Override
    public double getCreditLimit() {
        return this.creditLimit;
    }

    public void setOpenDate(Date openDate) 
    {
        this.openDate = openDate;
    }

    public void setPaymentMade(double payment) {
        this.paymentMade = payment;
    }

    @Override
    public Date getOpenDate() {
        return this.openDate;
    }

    public void setMinimumPayment(double minimum) {
        this.minimumPayment = minimum;
    }

    @Override
    public double getAvailableCredit() {
        return this.availableCredit;
    }

    @Override
    public double getReserve() {
        return this.reserve;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
        
    }

    @Override
    public String getCurrencyCode() {
        return this.currency;
    }

    @Override
    public double getFeesCharged() {
        return this.feesCharged;
    }

    public void setCreditLimit(double creditLimit) {
        this.creditLimit = creditLimit;
    }

    /**
     * Always CREDIT, overriding the getter inherited from BaseBeneficiary, so a value passed to
     * setAccountType never shows through this method.
     */
    @Override
    public BankAccount.Type getAccountType() {
        return BankAccount.Type.CREDIT;
    }

    @Override
    public double getCashAdvance() {
        return this.cashAdvance;
    }

    public void setOutstanding(double outstanding) {
        this.outstanding = outstanding;
    }

    public void setStatementDate(Date statementDate) {
        this.statementDate = statementDate;
    }

    public void setReserve(double minReserve) {
        this.reserve = minReserve;
    }

    @Override
    public Date getDueDate() {
        return this.dueDate;
    }

    @Override
    public double getMinimumPayment() {
        return this.minimumPayment;
    }

    @Override
    public int getBillingDay() {
        return this.billingDay;
    }

    @Override
    public double getInterestRate() {
        return this.interestRate;
    }

    @Override
    public double getPaymentMade() {
        return this.paymentMade;
    }

    /**
     * True here, unlike BaseBeneficiary's false. BaseCreditCard.setLinkedAccount relies on this to
     * keep such an account as its link.
     */
    @Override
    public boolean isOwn() {
        return true;
    }
}
