/*
 * Gson request body for paying a biller, keyed by the SerializedName values. It carries the
 * language, the source account or card, bill and reference numbers, the biller code, the amount
 * and the payer, all as strings. fromAccountOrCard is the only field with a getter. Unset fields
 * stay null, and Gson omits them by default.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

public class BillerPaymentRequest {

    @SerializedName("Language")
    public String language;

    /**
     * The JSON key is FromAccountorCard with a lowercase "or", which differs from the field name.
     */
    @SerializedName("FromAccountorCard")
    public String fromAccountOrCard;

    @SerializedName("BillNumber")
    public String billNumber;

    @SerializedName("SadadRefNum")
    public String sadadRefNum;

    @SerializedName("BillerCode")
    public String billerCode;

    @SerializedName("BankRefNumber")
    public String bankRefNumber;

    /**
     * Held as text, so the caller decides its format.
     */
    @SerializedName("Amount")
    public String amount;

    @SerializedName("Payer")
    public String payer;

    public BillerPaymentRequest() {
        //empty constructor
    }

    public String getFromAccountOrCard() {
        return fromAccountOrCard;
    }

    public void setFromAccountOrCard(String fromAccountOrCard) {
        this.fromAccountOrCard = fromAccountOrCard;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankRefNumber(String bankRefNumber) {
        this.bankRefNumber = bankRefNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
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
}
