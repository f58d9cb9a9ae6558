package lib.ibm.model;

import config.AppConfig;

import java.io.Serializable;

/**
 * Adds payee details to BankAccount, and every implementation must also be Serializable.
 */
public interface Beneficiary extends BankAccount, Serializable {

	void setName(String name);

	String getName();

	String getCode();

	double getAmount();

	void setAmount(double amount);

	Address getAddress();

	String getDescription();

	boolean isPaymentDue();

	boolean isOverdue();

	boolean isCorporate();

    boolean isInternal();

	boolean isPreferred();

	void setPreferred(boolean preferred);

	boolean isFavorite();

	void setFavorite(boolean favorite);

	boolean isPending();

	void setPending(boolean pending);

	boolean isCreditCard();

    /**
     * Redeclared with the same signature as in BankAccount; behaviour is unchanged.
     */
    @Override
    AppConfig getOverdraft();

    @Override
    boolean hasTransaction(Transaction transaction);

    // One transaction into the account's history (kept in the history's order).
    default boolean addTransaction(Transaction transaction) {
        return addTransactions(new java.util.TreeSet<>(java.util.Collections.singleton(transaction)));
    }

	boolean isJoint();

	void setJoint(boolean joint);

	void setNickname(String nickname);

	void setActive(boolean active);

	boolean isActive();

	boolean isDuplicateOf(Beneficiary beneficiary);

	boolean isBlocked();

	void setNumber(String number);

	String getRouting();

	void setRouting(String routing);

	boolean isOwn();

	String getIban();

	void setIban(String iban);

	/** The bank the beneficiary's account is with (set through setBank). */
	default AppConfig getBank() {
		return getOverdraft();
	}

	default AppConfig getBankConfig() {
		return getOverdraft();
	}

	default AppConfig getOwner() {
		return getOverdraft();
	}

	/** Shown before the name in lists ("nickname - name"). */
	default String getPrefix() {
		return getNickname();
	}

	/** The IBAN where the beneficiary has one, else the account number. */
	default String getAccountNumber() {
		return usesNumber() ? getNumber() : getIban();
	}

	default boolean usesNumber() {
		return getIban() == null || getIban().isEmpty();
	}
}
