/*
 * Credit account that joins BaseCreditAccount with the FabDigitalAccount and CreditAccount
 * interfaces, adding no members.
 */
package com.bridenix.model;

import lib.ibm.model.CreditAccount;
import lib.ibm.model.def.BaseCreditAccount;

public class FabDigitalCreditAccount extends BaseCreditAccount implements FabDigitalAccount, CreditAccount {


}
