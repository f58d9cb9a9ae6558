/*
 * Own card that always reports PREPAID as its account type, whatever data it holds.
 */
package com.bridenix.model;

import banking.DebitCard;

import lib.ibm.model.BankAccount;
import lib.ibm.model.def.BaseOwnCard;

public class FabDigitalPrepaidCard extends BaseOwnCard implements FabDigitalCard, DebitCard {


    @Override
    public BankAccount.Type getAccountType() {
        return BankAccount.Type.PREPAID;
    }
}
