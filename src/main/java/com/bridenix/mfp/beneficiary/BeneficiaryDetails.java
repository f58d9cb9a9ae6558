/*
 * Describes one beneficiary for the add request. AddBeneficiaryRequest fills it through the
 * setters and nests a BankDetails2 and an AccountDetails. Gson turns the public fields into a JSON
 * object whose keys come from the SerializedName annotations, and because new Gson() skips null
 * fields, any value never set is absent from the object sent.
 */
package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class BeneficiaryDetails {
    @SerializedName("operationType")
    public String operationType;
    @SerializedName("name")
    public String name;
    @SerializedName("alias")
    public String alias;
    @SerializedName("countryCode")
    public String countryCode;
    /**
     * The key is relationshipID with an upper-case ID, unlike the Java field name, so the two must
     * not be aligned by renaming.
     */
    @SerializedName("relationshipID")
    public String relationshipId;
    /**
     * Serialized as a nested object, and if it is left null the whole bankDetails key is dropped.
     */
    @SerializedName("bankDetails")
    public BankDetails2 bankDetails;
    @SerializedName("accountDetails")
    public AccountDetails accountDetails;

    public AccountDetails getAccountDetails() {
        return accountDetails;
    }

    public void setAccountDetails(AccountDetails accountDetails) {
        this.accountDetails = accountDetails;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public BankDetails2 getBankDetails() {
        return bankDetails;
    }

    public void setBankDetails(BankDetails2 bankDetails) {
        this.bankDetails = bankDetails;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String beneficiaryName) {
        this.name = beneficiaryName;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getRelationshipId() {
        return relationshipId;
    }

    public void setRelationshipId(String relationshipId) {
        this.relationshipId = relationshipId;
    }
}
