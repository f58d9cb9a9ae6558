/*
 * Own account that joins BaseOwnAccount with the DebitCard and FabDigitalAccount interfaces,
 * adding no members.
 */
package com.bridenix.model;

import banking.DebitCard;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.def.BaseOwnAccount;

public class FabDigitalPrepaidAccount extends BaseOwnAccount implements DebitCard, FabDigitalAccount, OwnAccount {
}
