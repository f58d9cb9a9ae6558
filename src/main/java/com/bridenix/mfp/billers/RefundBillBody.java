/*
 * Gson body for a refund request, filled by RefundBillRequest: account number, biller id and
 * service id, plus an input list of tag name and value pairs with a record count.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class  RefundBillBody {

    @SerializedName("AcctNum")
    public String accountNumber;

    @SerializedName("BillerId")
    public String billerId;

    @SerializedName("SvcId")
    public String serviceId;

    @SerializedName("InputList")
    public RefundInputList inputList;

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setInputList(RefundInputList inputList) {
        this.inputList = inputList;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * The count is text set separately from the list; RefundBillRequest.buildInputList takes both
     * from the same slot map so they agree.
     */
    public static class RefundInputList {
        @SerializedName("NumOfRecs")
        public String numberOfRecords;

        @SerializedName("InputInfo")
        public List<RefundInputItem> inputInfo;

        public void setInputInfo(List<RefundInputItem> inputInfo) {
            this.inputInfo = inputInfo;
        }

        public void setNumberOfRecords(String numberOfRecords) {
            this.numberOfRecords = numberOfRecords;
        }
    }

    /**
     * One refund input, under the same INTTagName and INTTagValue keys as the other input items in
     * this package.
     */
    public static class RefundInputItem {
        @SerializedName("INTTagName")
        public String tagName;

        @SerializedName("INTTagValue")
        public String tagValue;

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTagValue(String tagValue) {
            this.tagValue = tagValue;
        }
    }

}
