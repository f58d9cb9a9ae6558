/*
 * Gson body for a bill payment, shaped by class nesting: the outer object carries card id, service
 * name, note and aggregate flag, and nests a payment record with the account number and payment
 * info. The payment info holds amount, dates, service type, method and reference as strings, plus
 * three sub-objects for the SADAD account, prepaid details and postpaid details. Every nested
 * class holds only public fields and setters, so the JSON produced mirrors exactly what the caller
 * assigned. Any object or String left null is omitted under Gson's default settings.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

public class BillerPaymentDetails
{
    @SerializedName("cardID")
    public String cardId;

    @SerializedName("serviceName")
    public String serviceName;

    @SerializedName("note")
    public String note;

    @SerializedName("AggregFlg")
    public String aggregateFlag;

    /**
     * The whole payment record sits under BillPmtRq inside the outer object.
     */
    @SerializedName("BillPmtRq")
    public BillPaymentRecord billPaymentRequest;

    /**
     * Pairs the paying account number with the payment info that describes what is paid.
     */
    public static class BillPaymentRecord
    {
        @SerializedName("AcctNum")
        public String accountNumber;

        @SerializedName("PmtInfo")
        public BillPaymentInfo paymentInfo;

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setPaymentInfo(BillPaymentInfo paymentInfo) {
            this.paymentInfo = paymentInfo;
        }
    }

    public static class BillPaymentInfo
    {
        /**
         * The amount travels as a String, so its formatting is whatever the caller puts in; no
         * numeric parsing or rounding happens here.
         */
        @SerializedName("Amt")
        public String amount;

        /**
         * Both dates are free-form strings; this class enforces no date pattern.
         */
        @SerializedName("PrcDt")
        public String processDate;

        @SerializedName("DueDt")
        public String dueDate;

        @SerializedName("SvcType")
        public String serviceType;

        /**
         * Each of these three sub-objects is written only when set, since Gson's default settings
         * leave out null fields.
         */
        @SerializedName("SADADAcctId")
        public SadadAccountInfo sadadAccount;

        @SerializedName("PrePaidPmtInfo")
        public PrePaidPaymentInfo prePaidInfo;

        @SerializedName("PostPaidPmtInfo")
        public PostPaidPaymentInfo postPaidInfo;

        @SerializedName("PmtMethod")
        public String paymentMethod;

        @SerializedName("PmtRefInfo")
        public String paymentReference;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public void setPaymentReference(String paymentReference) {
            this.paymentReference = paymentReference;
        }

        public void setPostPaidInfo(PostPaidPaymentInfo postPaidInfo) {
            this.postPaidInfo = postPaidInfo;
        }

        public void setPrePaidInfo(PrePaidPaymentInfo prePaidInfo) {
            this.prePaidInfo = prePaidInfo;
        }

        public void setProcessDate(String processDate) {
            this.processDate = processDate;
        }

        public void setSadadAccount(SadadAccountInfo sadadAccount) {
            this.sadadAccount = sadadAccount;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }
    }

    /**
     * Identifies the SADAD account by billing account and biller id.
     */
    public static class SadadAccountInfo
    {
        @SerializedName("BillingAcct")
        public String billingAccount;

        @SerializedName("BillerId")
        public String billerId;

        public void setBillerId(String billerId) {
            this.billerId = billerId;
        }

        public void setBillingAccount(String billingAccount) {
            this.billingAccount = billingAccount;
        }
    }

    /**
     * Prepaid details: a payment type and the beneficiary phone number, both as strings.
     */
    public static class PrePaidPaymentInfo
    {
        @SerializedName("PmtType")
        public String paymentType;

        @SerializedName("BeneficiaryPhoneNum")
        public String beneficiaryPhoneNumber;

        public void setBeneficiaryPhoneNumber(String beneficiaryPhoneNumber) {
            this.beneficiaryPhoneNumber = beneficiaryPhoneNumber;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }

    /**
     * Postpaid details use the same PmtType key as the prepaid block and add the bill number.
     */
    public static class PostPaidPaymentInfo
    {
        @SerializedName("PmtType")
        public String paymentType;

        @SerializedName("BillNum")
        public String billNumber;

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }

    public void setAggregateFlag(String aggregateFlag)
    {
        this.aggregateFlag = aggregateFlag;
    }

    /**
     * The only getter in this file; every other field is public and read directly.
     */
    public String getAggregateFlag() {
        return aggregateFlag;
    }

    public void setCardId(String cardId)
    {
        this.cardId = cardId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setBillPaymentRequest(BillPaymentRecord billPaymentRequest) {
        this.billPaymentRequest = billPaymentRequest;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
