package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class FundTransfer {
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
	/// To Account currency
	/// </summary>
	@SerializedName("toAccountCurrency")
	public String toAccountCurrency;
	/// <summary>
	/// To Account number
	/// </summary>
	@SerializedName("toAccountNumber")
	public String toAccountNumber;
	/// <summary>
	/// transferReasonID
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
	/// note
	/// </summary>
	@SerializedName("note")
	public String note;

	/**
	 * No sign or range check is made, so zero and negative amounts are stored and sent as given.
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setToAccountNumber(String toAccountNumber) {
		this.toAccountNumber = toAccountNumber;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setToAccountCurrency(String toAccountCurrency) {
		this.toAccountCurrency = toAccountCurrency;
	}

	/**
	 * Stored as given; a charge that was never set is sent as 0.0 rather than left out.
	 */
	public void setChargeToCustomer(double chargeToCustomer) {
		this.chargeToCustomer = chargeToCustomer;
	}

	public void setFromAccountCurrency(String fromAccountCurrency) {
		this.fromAccountCurrency = fromAccountCurrency;
	}

	public void setFromAccountNumber(String fromAccountNumber) {
		this.fromAccountNumber = fromAccountNumber;
	}

	public void setPurposeOfTransfer(String purposeOfTransfer) {
		this.purposeOfTransfer = purposeOfTransfer;
	}

	public void setTotalTaxAmount(double totalTaxAmount) {
		this.totalTaxAmount = totalTaxAmount;
	}

	public void setTransferReasonID(String transferReasonID) {
		this.transferReasonID = transferReasonID;
	}
}
