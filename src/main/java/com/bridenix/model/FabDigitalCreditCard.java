/*
 * Credit card that joins BaseCreditCard with FabDigitalCard and OwnCreditCard, adding no members.
 */
package com.bridenix.model;

import lib.ibm.model.OwnCreditCard;
import lib.ibm.model.def.BaseCreditCard;

public class FabDigitalCreditCard extends BaseCreditCard implements FabDigitalCard, OwnCreditCard {
}
