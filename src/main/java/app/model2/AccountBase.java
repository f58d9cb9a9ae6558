/*
 * Abstract base for a bank account that keeps its identity, owner, currency, bank settings and a
 * newest-first set of transactions in public fields, and implements BankAccount by reading and
 * writing those fields directly. Getters and setters do not all touch the same field:
 * setAccountName writes holderName, which getNickname returns, while getAccountName returns label.
 * copyFrom fills most fields from any other BankAccount. getCurrency falls back to the bank
 * configuration in info when no own currency is set.
 */
package app.model2;

import config.AppConfig;
import app.common.Ledger;

import java.util.Currency;
import java.util.NavigableSet;
import java.util.TreeSet;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Country;
import lib.ibm.model.Transaction;

public abstract class AccountBase implements BankAccount {

    /**
     * Identity key: equals and hashCode depend on it, and setReference writes it.
     */
    public String id;

    public String holderName;

    /**
     * NO_CURRENCY marks an unset currency; getCurrency compares it by reference, and
     * setCurrency(null) restores it.
     */
    public Currency currency = NO_CURRENCY;
    public Country country;

    public AppConfig info;
    public BankAccount.Type accountType;
    public Ledger ledger;

    public String routing;
    public String number;

    public String branch;
    public String label;
    public String alias;

    /**
     * Sorted by compareTransactions, so iteration runs newest date first; the set drops any
     * transaction the comparator treats as equal to one it already holds.
     */
    public NavigableSet<Transaction> transactions;


    // Newest date first; equal dates fall back to the transactions' natural order.
    private static int compareTransactions(Transaction o1, Transaction o2) {
        if (o1.getDate().compareTo(o2.getDate()) < 0)
            return 1;

        if (o1.getDate().compareTo(o2.getDate()) > 0)
            return -1;

        return o1.compareTo(o2);
    }

    {
        // The instance initializer runs before any subclass constructor body, so every account
        // starts with an empty sorted set, a blank Country and a blank Ledger rather than nulls.
        transactions = new TreeSet<>(AccountBase::compareTransactions);
        country = new Country();
        ledger = new Ledger();
    }

    @Override
    public boolean addTransactions(NavigableSet<Transaction> transactions) {
        // Merges into this account's own set, which reorders them newest first; returns true if at
        // least one transaction was new.
        return this.transactions.addAll(transactions);
    }

    @Override
    public boolean matches(BankAccount other) {
        // Accounts match on effective currency alone, including the bank-currency fallback; a null
        // other never matches.
        return other != null && getCurrency().equals(other.getCurrency());
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isOverdrawn() {
        // Returns the inverse of isPrimary, so it likewise needs info to be set.
        return !isPrimary();
    }

    @Override
    public AppConfig getOverdraft() {
        return info;
    }

    /**
     * Overwrites fields from other and returns this for chaining; a null other leaves everything
     * unchanged. Values are assigned by code, not by name: getReference goes to routing,
     * getOwnerName to branch and getNickname to holderName. Country and Ledger are built anew from
     * other's values, while transactions, label and alias are left as they were.
     */
    public AccountBase copyFrom(BankAccount other) {

        if (other != null) {
            id = other.getId();
            number = other.getNumber();
            routing = other.getReference();
            currency = other.getCurrency();
            branch = other.getOwnerName();
            holderName = other.getNickname();

            accountType = other.getAccountType();
            info = other.getOverdraft();

            country = new Country(other.getCountry());
            ledger = new Ledger(other.getHolder());
        }

        return this;
    }

    public void setBranch2(String s) {
        branch = s;
    }

    @Override
    public int hashCode() {
        // An account without an id falls back to the identity hash, which keeps hashCode
        // consistent with equals.
        if (id == null)
            return super.hashCode();

        return id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        // Any object that is not an AccountBase gets Object.equals, which is identity.
        if (!(obj instanceof AccountBase))
            return super.equals(obj);


        // Two AccountBase instances are equal only when both ids are non-null and equal, whatever
        // their other fields hold.
        return id != null && ((AccountBase) obj).getId() != null && id.equals(((AccountBase) obj).getId());
    }

    @Override
    public String getAccountName() {
        return label;
    }

    @Override
    public void setAccountName(String aName) {
        holderName = aName;
    }

    @Override
    public void setAccountType(BankAccount.Type accountType) {
        this.accountType = accountType;
    }

    @Override
    public Type getAccountType() {
        return accountType;
    }

    // Without an own currency, the bank's currency applies.
    @Override
    public Currency getCurrency() {

        // With info null, the NO_CURRENCY marker itself is returned.
        if (currency == NO_CURRENCY && info != null)
            return info.getCurrency();

        return currency;
    }

    @Override
    public void setCurrency(Currency c) {
        // Null maps to the marker, so getCurrency falls back to the bank's currency again.
        if (c != null) {
            currency = c;
        } else {
            this.currency = NO_CURRENCY;
        }
    }

    @Override
    public Ledger getHolder() {
        return ledger;
    }

    @Override
    public void setHolder(Ledger aHolder) {
        ledger = aHolder;
    }

    // Keeps no balance: 0, and setBalance is ignored; the own accounts override both.
    @Override
    public double getBalance() {
        return 0;
    }

    @Override
    public void setBalance(double balance) {
    }

    @Override
    public boolean isPrimary() {
        // Uses the raw field rather than getCurrency, so the NO_CURRENCY marker is compared as it
        // is; info must be non-null.
        return info.getCurrency().equals(currency);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isLinkedTo(BankAccount other) {
        // Linked means both accounts' bank configurations report the same id, so both getOverdraft
        // results and this one's id must be non-null.
        return getOverdraft().getId().equals(other.getOverdraft().getId());
    }

    @Override
    public void setBank(AppConfig aBank) {
        info = aBank;
    }

    @Override
    public String getOwnerName() {
        return branch;
    }

    @Override
    public void setOwnerName(String aOwnerName) {
        alias = aOwnerName;
    }

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public String getNickname() {
        return holderName;
    }

    @Override
    public String getBranch() {
        return alias;
    }

    @Override
    public void setBranch(String aBranch) {
        routing = aBranch;
    }

    @Override
    public boolean hasTransaction(Transaction transaction) {
        // Adds the transaction and reports whether it was new, so true means it was absent before
        // the call.
        return transactions.add(transaction);
    }

    @Override
    public NavigableSet<Transaction> getTransactions() {
        // Returns the live set itself, so changes made through it change this account.
        return transactions;
    }

    @Override
    public String getReference() {
        return routing;
    }

    @Override
    public void setReference(String aCode) {
        id = aCode;
    }

    @Override
    public void setCountry(Country aCountry) {
        country = aCountry;
    }

    @Override
    public Country getCountry() {
        return country;
    }

    @Override
    public void setSortCode(String aSortCode) {
        number = aSortCode;
    }

    public void setLabel(String aLabel) {
        label = aLabel;
    }
}
