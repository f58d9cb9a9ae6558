package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body for a transfer addressed by beneficiaryID rather than by account number. It also
 * carries currency, chargeType and a nested DealDetails under the key "exchangeRate". A default
 * Gson leaves out null strings and a null exchangeRate, but always writes the doubles as numbers,
 * so an unset amount is sent as 0.0.
 */
public class ForeignTransfer {
	/// <summary>
	/// From Account number
	/// </summary>
	@SerializedName("fromAccountNumber")
	public String fromAccountNumber;
	/// <summary>
	/// From Account currency
	/// </summary>
	@SerializedName("fromAccountCurrency")
	public String fromAccountCurrency;
	/// <summary>
	/// amount
	/// </summary>
	@SerializedName("amount")
	public double amount;
	/// <summary>
	/// currency
	/// </summary>
	@SerializedName("currency")
	public String currency;
	/// <summary>
	/// beneficiary ID
	/// </summary>
	@SerializedName("beneficiaryID")
	public String beneficiaryID;
	/// <summary>
	/// transfer reason ID
	/// </summary>
	@SerializedName("transferReasonID")
	public String transferReasonID;
	/// <summary>
	/// purpose Of Transfer
	/// </summary>
	@SerializedName("purposeOfTransfer")
	public String purposeOfTransfer;
	/// <summary>
	/// charge To Customer
	/// </summary>
	@SerializedName("chargeToCustomer")
	public double chargeToCustomer;
	/// <summary>
	/// total Tax Amount
	/// </summary>
	@SerializedName("totalTaxAmount")
	public double totalTaxAmount;
	/// <summary>
	/// charge Type
	/// </summary>
	@SerializedName("chargeType")
	public String chargeType;
	/// <summary>
	/// note
	/// </summary>
	@SerializedName("note")
	public String note;
	/// <summary>
	/// currency exchange information
	/// </summary>
	@SerializedName("exchangeRate")
	public DealDetails exchangeRate;

	/// <summary>
	/// set amount
	/// </summary>
	public void setAmount(double amount) {
		// No sign or range check is made, so zero and negative amounts pass through unchanged.
		this.amount = amount;
	}

	/// <summary>
	/// set beneficiaryID
	/// </summary>
	public void setBeneficiaryID(String beneficiaryID) {
		this.beneficiaryID = beneficiaryID;
	}

	/// <summary>
	/// set chargeType 
	/// </summary>
	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	/// <summary>
	/// set note
	/// </summary>
	public void setNote(String note) {
		this.note = note;
	}

	/// <summary>
	/// set currency
	/// </summary>
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/// <summary>
	/// set currency exchange information
	/// </summary>
	public void setExchangeRate(DealDetails exchangeRate) {
		// Keeps the reference, not a copy, so later changes to the same DealDetails object show up
		// when this body is serialized.
		this.exchangeRate = exchangeRate;
	}

	/// <summary>
	/// set charge To Customer
	/// </summary>
	public void setChargeToCustomer(double chargeToCustomer) {
		this.chargeToCustomer = chargeToCustomer;
	}

	/// <summary>
	/// set from account currency
	/// </summary>
	public void setFromAccountCurrency(String fromAccountCurrency) {
		this.fromAccountCurrency = fromAccountCurrency;
	}

	/// <summary>
	/// set from account number
	/// </summary>
	public void setFromAccountNumber(String fromAccountNumber) {
		this.fromAccountNumber = fromAccountNumber;
	}

	/// <summary>
	/// set purpose Of Transfer
	/// </summary>
	public void setPurposeOfTransfer(String purposeOfTransfer) {
		this.purposeOfTransfer = purposeOfTransfer;
	}

	/// <summary>
	/// set total Tax Amount
	/// </summary>
	public void setTotalTaxAmount(double totalTaxAmount) {
		this.totalTaxAmount = totalTaxAmount;
	}

	/// <summary>
	/// set transfer ReasonID
	/// </summary>
	public void setTransferReasonID(String transferReasonID) {
		this.transferReasonID = transferReasonID;
	}
}
