/*
 * Own card that always reports UNKNOWN as its account type and adds nothing else.
 */
package com.bridenix.model;

import lib.ibm.model.BankAccount;
import lib.ibm.model.def.BaseOwnCard;

public class FabDigitalUnknownCard extends BaseOwnCard implements FabDigitalCard {

    @Override
    public BankAccount.Type getAccountType() {
        return BankAccount.Type.UNKNOWN;
    }

}
