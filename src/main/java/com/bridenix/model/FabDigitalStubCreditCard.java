/*
 * None of the four overrides returns null. The expiry date is the epoch instant Date(0), the
 * linked account is the shared EmptyCreditAccount instance, and each call builds a new empty
 * CreditSummary.
 */
package com.bridenix.model;

import banking.CreditSummary;

import java.util.Date;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.emp.EmptyCreditAccount;

/*
    Placeholder credit card: returns empty values and reports itself as empty.
 */
public class FabDigitalStubCreditCard extends FabDigitalCreditCard {

    @Override
    public Date getExpiryDate() {
        return new Date(0);
    }

    @Override
    public OwnAccount getLinkedAccount() {
        return EmptyCreditAccount.getInstance();
    }

    @Override
    public CreditSummary getCreditSummary() {
        return new CreditSummary();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

}
