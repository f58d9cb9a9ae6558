/*
 * Carries the four string inputs of a transaction charge query (account number, charge type,
 * target currency and transaction type), which Gson writes under the annotated keys. Each field
 * has a setter and no getter, so the values are read through the public fields.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class TransactionChargeBody {

    @SerializedName("accountNumber")
    public String accountNumber;

    @SerializedName("chargeType")
    public String chargeType;

    @SerializedName("toCurrency")
    public String toCurrency;

    @SerializedName("transactionType")
    public String transactionType;

    public TransactionChargeBody() {
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setToCurrency(String toCurrency) {
        this.toCurrency = toCurrency;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
