/*
 * Carries the bank part of a beneficiary: the BIC, its type and an address. Gson writes these from
 * the public fields under bic, bicType and address, and a field left null is omitted from the
 * JSON.
 */
package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class BankDetails2 {
    @SerializedName("bic")
    public String bic;
    @SerializedName("bicType")
    public String bicType;
    @SerializedName("address")
    public String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getBicType() {
        return bicType;
    }

    public void setBicType(String bicType) {
        this.bicType = bicType;
    }
}
