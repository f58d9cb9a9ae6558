/*
 * Gson model for a fee-payment body, serialized by MoiBillPaymentRequest. The outer wrapper holds
 * one object under MOIFeePmtRq, which carries account number, group payment id, payment id,
 * service id, an input list of tag name and value pairs, and amount info pointing at a biller
 * identity. MoiBillPaymentRequest fills the tree from the inner request outward and places it in
 * the wrapper; these classes only hold public fields and setters.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoiFeePaymentEnvelope
{
    @SerializedName("MOIFeePmtRq")
    public MoiFeePaymentRequest moiFeePaymentRequest;

    public void setMoiFeePaymentRequest(MoiFeePaymentRequest moiFeePaymentRequest) {
        this.moiFeePaymentRequest = moiFeePaymentRequest;
    }

    /**
     * Inner payment request; every id here is a plain string with no format checked.
     */
    public static class MoiFeePaymentRequest
    {
        @SerializedName("AcctNum")
        public String accountNumber;

        @SerializedName("GrpPmtId")
        public String groupPaymentId;

        @SerializedName("PmtId")
        public String paymentId;

        @SerializedName("PmtInfo")
        public MoiAmountInfo paymentInfo;

        @SerializedName("SvcId")
        public String serviceId;

        @SerializedName("InputList")
        public MoiInputList inputList;

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setGroupPaymentId(String groupPaymentId) {
            this.groupPaymentId = groupPaymentId;
        }

        public void setInputList(MoiInputList inputList) {
            this.inputList = inputList;
        }

        public void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
        }

        public void setPaymentInfo(MoiAmountInfo paymentInfo) {
            this.paymentInfo = paymentInfo;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }
    }

    /**
     * NumOfRecs is text and set apart from the list, so whoever builds this must keep it in step
     * with inputInfo; MoiBillPaymentRequest takes both from the same slot map.
     */
    public static class MoiInputList
    {
        @SerializedName("NumOfRecs")
        public String numberOfRecords;

        @SerializedName("InputInfo")
        public List<MoiInputItem> inputInfo;

        public void setInputInfo(List<MoiInputItem> inputInfo) {
            this.inputInfo = inputInfo;
        }

        public void setNumberOfRecords(String numberOfRecords) {
            this.numberOfRecords = numberOfRecords;
        }
    }

    /**
     * One input as a tag name and value, both strings.
     */
    public static class MoiInputItem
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

    /**
     * Amt is text; MoiBillPaymentRequest writes it with String.valueOf on a double.
     */
    public static class MoiAmountInfo
    {
        @SerializedName("Amt")
        public String amount;

        @SerializedName("SADADAcctId")
        public MoiBillerIdentity sadadAccount;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setSadadAccount(MoiBillerIdentity sadadAccount) {
            this.sadadAccount = sadadAccount;
        }
    }

    /**
     * Carries only a biller id, unlike BillerPaymentDetails.SadadAccountInfo, which also has a
     * billing account.
     */
    public static class MoiBillerIdentity
    {
        @SerializedName("BillerId")
        public String billerId;

        public void setBillerId(String billerId) {
            this.billerId = billerId;
        }
    }
}
