/*
 * Wraps a single beneficiary id that Gson writes as {"beneficiaryID": value}, the element shape
 * GetBeneficiaryHistoryRequest sends.
 */
package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class BeneficiaryId {
    @SerializedName("beneficiaryID")
    public String beneficiaryId;

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }
}
