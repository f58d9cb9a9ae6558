/*
 * Plain Gson data holder for a bill-history query: each public field is written to JSON under the
 * key named in its SerializedName annotation, and each setter only assigns its field, so a caller
 * fills in what it needs before handing the object to Gson.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

public class BillHistoryRequest
{
    @SerializedName("billingAccount")
    public String billingAccount;

    @SerializedName("billNum")
    public String billNumber;

    @SerializedName("billerID")
    public String billerId;

    @SerializedName("historyReq")
    public String historyRequest;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("endDate")
    public String endDate;

    @SerializedName("AggregFlg")
    public String aggregateFlag;

    /**
     * This is a primitive boolean, so Gson always writes it, as false when it was never set; an
     * unset String field stays null and is left out under Gson's default settings.
     */
    @SerializedName("isPostpaid")
    public boolean postpaid;

    public void setAggregateFlag(String aggregateFlag)
    {
        this.aggregateFlag = aggregateFlag;
    }

    public void setBillNumber(String billNumber)
    {
        this.billNumber = billNumber;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setBillingAccount(String billingAccount) {
        this.billingAccount = billingAccount;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHistoryRequest(String historyRequest) {
        this.historyRequest = historyRequest;
    }

    public void setPostpaid(boolean postpaid) {
        this.postpaid = postpaid;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
