/*
 * Gson data holder describing one biller account; each field maps to the JSON key in its
 * SerializedName annotation, and the setters only assign.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

public class BillerAccountInfo
{
    @SerializedName("billingAccount")
    public String billingAccount;

    @SerializedName("billerID")
    public String billerId;

    /**
     * The annotation, not the Java field name, decides the JSON key, so this field reads and
     * writes TypeOfPmt.
     */
    @SerializedName("TypeOfPmt")
    public String paymentType;

    @SerializedName("shortName")
    public String shortName;

    @SerializedName("serviceType")
    public String serviceType;

    /**
     * No setter exists for this field, so it is filled only by direct assignment to the public
     * field or by Gson when reading JSON.
     */
    @SerializedName("billerName")
    public String billerName;

    @SerializedName("AggregFlg")
    public String aggregateFlag;

    public void setAggregateFlag(String aggregateFlag) {
        this.aggregateFlag = aggregateFlag;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setBillingAccount(String billingAccount) {
        this.billingAccount = billingAccount;
    }
}
