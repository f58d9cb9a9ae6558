package lib.ibm.model;

import banking.BalanceAccount;

/**
 * OwnCard that is also a BalanceAccount; declares no members of its own.
 */
public interface OwnCreditCard extends BalanceAccount, OwnCard {

    /** The card's credit figures (the card reads them from its credit account). */
    default BalanceAccount getCreditSummary() {
        return this;
    }

    default double getCashbackAmount() {
        return getCashback() == null ? 0 : getCashback().getAmount();
    }
}
