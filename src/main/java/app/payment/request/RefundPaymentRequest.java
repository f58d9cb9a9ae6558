/*
 * Gson request body for a refund, with the language, service type, category, beneficiary number,
 * refund reference, destination account, amount and payer as strings under the keys given by
 * SerializedName. toAccount is the only field with a getter, and Gson leaves unset fields out by
 * default.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

public class RefundPaymentRequest {

    @SerializedName("Language")
    public String language;

    @SerializedName("ServiceType")
    public String serviceType;

    @SerializedName("Category")
    public String category;

    @SerializedName("BeneficiaryNumber")
    public String beneficiaryNumber;

    /**
     * The JSON key is RefundRefID, while the field is spelled refundRefId.
     */
    @SerializedName("RefundRefID")
    public String refundRefId;

    @SerializedName("ToAccount")
    public String toAccount;

    /**
     * Held as text, not as a number.
     */
    @SerializedName("Amount")
    public String amount;

    @SerializedName("Payer")
    public String payer;

    /**
     * Gson uses this no-argument constructor when reading JSON.
     */
    public RefundPaymentRequest() {
        //empty constructor
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRefundRefId(String refundRefId) {
        this.refundRefId = refundRefId;
    }

    public void setBeneficiaryNumber(String beneficiaryNumber) {
        this.beneficiaryNumber = beneficiaryNumber;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
