/*
 * Declares the contract for an account: name, balance and currency, identifiers, owner and holder,
 * bank settings, a sorted transaction history and several comparisons between accounts. Only
 * getAvailableBalance has a body, and it returns getBalance, so an implementer that does not
 * override it reports one figure for both. Type and Status give fixed values for account kind and
 * state.
 */
package lib.ibm.model;

import config.AppConfig;
import app.common.Ledger;

import java.util.Currency;
import java.util.NavigableSet;

public interface BankAccount {

    public enum Type { UNKNOWN, ACCOUNT, CREDIT, PREPAID }

    public enum Status { ACTIVE, DORMANT, UNKNOWN }

    /**
     * Placeholder currency made from the ISO 4217 code XXX. Currency keeps one instance per code,
     * so == works as well as equals.
     */
    public static final Currency NO_CURRENCY = Currency.getInstance("XXX");

    String getAccountName();

    void setAccountName(String accountName);

    double getBalance();

    /** What can be spent now; the accounts keep their available balance as the balance. */
    default double getAvailableBalance() {
        return getBalance();
    }

    void setBalance(double balance);

    Currency getCurrency();

    void setCurrency(Currency currency);

    String getId();

    String getNumber();

    boolean isPrimary();

    String getNickname();

    String getReference();

    String getOwnerName();

    void setOwnerName(String ownerName);

    Type getAccountType();

    Country getCountry();

    void setCountry(Country country);

    Ledger getHolder();

    void setHolder(Ledger ledger);

    void setReference(String reference);

    void setAccountType(Type accountType);

    void setBranch(String branch);

    String getBranch();

    void setSortCode(String sortCode);

    void setBank(AppConfig bank);

    /**
     * Takes a NavigableSet, so the transactions arrive already ordered by the set's comparator or
     * natural order.
     */
    boolean addTransactions(NavigableSet<Transaction> transactions);

    NavigableSet<Transaction> getTransactions();

    AppConfig getOverdraft();

    boolean isEmpty();

    boolean isLinkedTo(BankAccount account);

    boolean hasTransaction(Transaction transaction);

    boolean isOverdrawn();
    boolean matches(BankAccount account);
}
