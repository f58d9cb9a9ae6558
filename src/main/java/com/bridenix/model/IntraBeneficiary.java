/*
 * Beneficiary whose number is cut down to its last 16 characters. It always counts as preferred
 * and always reports a zero amount.
 */
package com.bridenix.model;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.def.BaseBeneficiary;

public class IntraBeneficiary extends BaseBeneficiary {

    public static final int NUMBER_SUFFIX_LENGTH = 16;

    @Override
    public boolean isDuplicateOf(Beneficiary otherBeneficiary) {
        if(otherBeneficiary == null) return false;
        String otherBeneficiaryNumber = otherBeneficiary.getNumber();
        if (otherBeneficiaryNumber == null) return false;
        String thisBeneficiaryNumber = getNumber();
        if (thisBeneficiaryNumber == null) return false;
        return thisBeneficiaryNumber.equalsIgnoreCase(otherBeneficiaryNumber) ||
                (otherBeneficiaryNumber.length() >= NUMBER_SUFFIX_LENGTH &&
                        thisBeneficiaryNumber
                        .equalsIgnoreCase(otherBeneficiaryNumber
                                .substring(otherBeneficiaryNumber.length() - NUMBER_SUFFIX_LENGTH))) ||
                (thisBeneficiaryNumber.length() >= NUMBER_SUFFIX_LENGTH &&
                        thisBeneficiaryNumber.substring(thisBeneficiaryNumber.length() - NUMBER_SUFFIX_LENGTH)
                                .equalsIgnoreCase(otherBeneficiaryNumber));
    }

    @Override
    public boolean isPreferred() {
        return true;
    }

    @Override
    public double getAmount() {
        return 0;
    }

    @Override
    public String getNumber() {
        String number = this.number;
        if(number == null || number.length() < NUMBER_SUFFIX_LENGTH) return number;
        return number.substring(number.length() - NUMBER_SUFFIX_LENGTH);
    }
}
