/*
 * Gson-mapped currency deal: the source and target currencies, the currency the amount is stated
 * in, and that amount, all filled through the setters and serialized under the @SerializedName
 * keys.
 */
package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class FxDeal {
	@SerializedName("fromCurrency")
	public String fromCurrency;
	@SerializedName("toCurrency")
	public String toCurrency;
	@SerializedName("dealtCurrency")
	public String dealtCurrency;
	/**
	 * A primitive double, so it holds 0.0 until setDealtAmount is called.
	 */
	@SerializedName("dealtAmount")
	public double dealtAmount;

	public void setDealtAmount(double dealtAmount) {
		this.dealtAmount = dealtAmount;
	}

	public void setDealtCurrency(String dealtCurrency) {
		this.dealtCurrency = dealtCurrency;
	}

	public void setFromCurrency(String fromCurrency) {
		this.fromCurrency = fromCurrency;
	}

	public void setToCurrency(String toCurrency) {
		this.toCurrency = toCurrency;
	}
}
