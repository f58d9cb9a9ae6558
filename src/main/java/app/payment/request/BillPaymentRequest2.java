/*
 * Gson request body for a bill payment. Each public string field is written under the JSON key in
 * its SerializedName, for example fromAccount as FromAccount. Values are set through plain
 * setters, and fromAccount is the only field with a getter. Unset fields stay null, and Gson
 * leaves them out by default.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

public class BillPaymentRequest2 {
    @SerializedName("Language")
    public String language;

    @SerializedName("ServiceType")
    public String serviceType;

    @SerializedName("Category")
    public String category;

    @SerializedName("BeneficiaryNumber")
    public String beneficiaryNumber;

    @SerializedName("BankRefNumber")
    public String bankRefNumber;

    @SerializedName("FromAccount")
    public String fromAccount;

    /**
     * Held as text, so the format sent is exactly the string the caller supplies.
     */
    @SerializedName("Amount")
    public String amount;

    @SerializedName("Payer")
    public String payer;

    @SerializedName("SadadRefNum")
    public String sadadRefNum;

    /**
     * Gson needs this no-argument constructor to create instances when reading JSON.
     */
    public BillPaymentRequest2() {
        //empty constructor
    }

    /**
     * This is the only field that can be read back through a getter.
     */
    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankRefNumber(String bankRefNumber) {
        this.bankRefNumber = bankRefNumber;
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

    public void setSadadRefNum(String sadadRefNum) {
        this.sadadRefNum = sadadRefNum;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
