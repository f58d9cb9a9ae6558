/*
 * Card contract: expiry date, number, validity, and a Status kept through setStatus2 and
 * getStatus2.
 */
package lib.ibm.model;

import java.util.Date;

public interface Card {

	public static enum Status {  ACTIVE, INACTIVE, LOCKED, BLOCKED, UNKNOWN }

	Date getExpiryDate();

	String getCardNumber();

	boolean isValid();

	void setStatus2(Status status);

	Status getStatus2();

}
