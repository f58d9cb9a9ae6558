/*
 * Gson-mapped beneficiary record holding an ID, an operation type, an alias and a favourite flag;
 * the setters fill it, and each value is read and written under the JSON key in its
 * @SerializedName.
 */
package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class Beneficiary2 {
	@SerializedName("beneficiaryID")
	public String beneficiaryID;
	@SerializedName("operationType")
	public String operationType;
	@SerializedName("alias")
	public String alias;
	@SerializedName("favourite")
	public boolean favourite;

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setBeneficiaryID(String beneficiaryID) {
		this.beneficiaryID = beneficiaryID;
	}

	public void setFavourite(boolean favourite) {
		this.favourite = favourite;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}
}
