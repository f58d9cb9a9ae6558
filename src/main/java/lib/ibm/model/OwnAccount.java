/*
 * Joins Beneficiary and Holding and adds link and share flags, a BankAccount.Status, OwnCard
 * entries and a cashback value.
 */
package lib.ibm.model;

import banking.Holding;

public interface OwnAccount extends Beneficiary, Holding {

	@Override
	void setBalance(double balance);

	boolean isLinked();

	boolean isShared();

	Iterable<OwnCard> getCards();

	void setStatus(BankAccount.Status status);

	BankAccount.Status getStatus();

	@Override
	boolean isActive();

	void addCard(OwnCard card);

	app.core.Cashback getCashback();

	void setCashback(app.core.Cashback cashback);

}
