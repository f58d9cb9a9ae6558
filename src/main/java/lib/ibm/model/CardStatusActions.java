/*
 * Four fixed actions that can be requested on a card's status.
 */
package lib.ibm.model;

public enum CardStatusActions {
	ACTIVATE_CARD, BLOCK, UNBLOCK, SET_PIN;
  }
