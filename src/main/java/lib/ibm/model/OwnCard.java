package lib.ibm.model;

import java.util.Date;

/**
 * Card that is also an OwnAccount, with setters for number, expiry, virtual flag and linked
 * account.
 */
public interface OwnCard extends Card, OwnAccount {

	void setCardNumber(String cardNumber);

	void setExpiryDate(Date date);

	OwnAccount getLinkedAccount();

	void setVirtual(boolean virtual);

	void setLinkedAccount(OwnAccount account);
}
