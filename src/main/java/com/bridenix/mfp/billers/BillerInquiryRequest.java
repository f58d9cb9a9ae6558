/*
 * Gson body for a biller inquiry: a biller id, payment method and service id, plus a nested list
 * of inputs given as tag name and tag value pairs.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillerInquiryRequest
{
    @SerializedName("BillerId")
    public String billerId;

    @SerializedName("PmtMethod")
    public String paymentMethod;

    @SerializedName("SvcId")
    public String serviceId;

    @SerializedName("InputList")
    public BillerInputList inputList;

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setInputList(BillerInputList inputList) {
        this.inputList = inputList;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * The record count is a String set separately from the list, so the caller has to keep it
     * equal to the size of inputInfo; nothing in this class checks that.
     */
    public static class BillerInputList
    {
        @SerializedName("NumOfRecs")
        public String numberOfRecords;

        @SerializedName("InputInfo")
        public List<BillerInputItem> inputInfo;

        public void setInputInfo(List<BillerInputItem> inputInfo) {
            this.inputInfo = inputInfo;
        }

        public void setNumberOfRecords(String numberOfRecords) {
            this.numberOfRecords = numberOfRecords;
        }
    }

    /**
     * One inquiry input, sent as two strings under the keys INTTagName and INTTagValue.
     */
    public static class BillerInputItem
    {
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
