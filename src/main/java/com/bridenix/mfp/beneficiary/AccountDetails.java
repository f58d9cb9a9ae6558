/*
 * Holds the account part of a beneficiary, which Gson writes from the public fields under the
 * annotated keys. The getters and setters play no part in the JSON, and a field left null is
 * omitted from the output.
 */
package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class AccountDetails {
    /**
     * The JSON key is upper-case IBAN while the field is lower-case, so renaming either side
     * changes what the server receives.
     */
    @SerializedName("IBAN")
    public String iban;
    @SerializedName("accountNumber")
    public String accountNumber;
    @SerializedName("currency")
    public String currency;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }
}
