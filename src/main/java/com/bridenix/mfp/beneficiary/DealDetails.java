/*
 * Holds exchange-deal data that TransferMoneyRequest nests into a transfer. Only setters exist,
 * and Gson reads the public fields directly under the annotated keys, omitting any String left
 * null.
 */
package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class DealDetails {
    @SerializedName("rate")
    public String rate;
    @SerializedName("dealReferenceNumber")
    public String dealReferenceNumber;
    @SerializedName("fromCurrency")
    public String fromCurrency;
    @SerializedName("toCurrency")
    public String toCurrency;
    /**
     * A primitive, so unlike the String fields it is always written, as 0.0 when never set.
     * TransferMoneyRequest sets only the reference and rate.
     */
    @SerializedName("dealtAmount")
    public double dealtAmount;
    @SerializedName("dealtCurrency")
    public String dealtCurrency;

    public void setDealReferenceNumber(String dealReferenceNumber) {
        this.dealReferenceNumber = dealReferenceNumber;
    }

    public void setDealtAmount(double dealtAmount) {
        this.dealtAmount = dealtAmount;
    }

    public void setDealtCurrency(String dealtCurrency) {
        this.dealtCurrency = dealtCurrency;
    }

    public void setFromCurrency(String fromCurrency) {
        this.fromCurrency = fromCurrency;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setToCurrency(String toCurrency) {
        this.toCurrency = toCurrency;
    }
}
