/*
 * A beneficiary that is never preferred and always reports a zero balance.
 */
package com.bridenix.model;

import lib.ibm.model.def.BaseBeneficiary;

public class OtherBeneficiary extends BaseBeneficiary {
    @Override
    public boolean isPreferred() {
        return false;
    }

    @Override
    public double getBalance() {
        return 0;
    }
}
