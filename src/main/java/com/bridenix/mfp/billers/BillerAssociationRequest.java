/*
 * Gson body for one change to a stored biller association; ManageBillRequest fills it for a single
 * operation and wraps it in a one-element list before serializing.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

public class BillerAssociationRequest
{
    @SerializedName("associationID")
    public String associationId;

    @SerializedName("billingAccount")
    public String billingAccount;

    @SerializedName("billerID")
    public String billerId;

    /**
     * ManageBillRequest sets DLT for a delete and EDT for both the label edit and the favourite
     * edit.
     */
    @SerializedName("operationType")
    public String operationType;

    @SerializedName("displayLabel")
    public String displayLabel;

    /**
     * Primitive boolean, so a label edit that never calls setFavourite still sends isFavourite as
     * false.
     */
    @SerializedName("isFavourite")
    public boolean favourite;

    public void setAssociationId(String associationId) {
        this.associationId = associationId;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setBillingAccount(String billingAccount) {
        this.billingAccount = billingAccount;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
