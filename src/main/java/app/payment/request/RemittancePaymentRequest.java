/*
 * Gson request body for a remittance. It holds the sender's account and name, the transfer type,
 * the beneficiary's bank, name, account number and address, and an exchange rate, reference number
 * and amount, all as strings. Each field is written under its SerializedName key. The class has
 * setters only, and Gson leaves null fields out by default.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

public class RemittancePaymentRequest {
    /**
     * Gson uses this no-argument constructor when reading JSON.
     */
    public RemittancePaymentRequest() {
    }

    @SerializedName("Language")
    public String language;

    /**
     * Account and AccountNumber are separate keys, each set by its own setter.
     */
    @SerializedName("Account")
    public String account;

    @SerializedName("TransferType")
    public String transferType;

    @SerializedName("BankName")
    public String bankName;

    @SerializedName("Name")
    public String name;

    @SerializedName("SenderName")
    public String senderName;

    @SerializedName("AccountNumber")
    public String accountNumber;

    /**
     * The rate is held as text, so no rounding or parsing happens in this class.
     */
    @SerializedName("ExchangeRate")
    public String exchangeRate;

    @SerializedName("BeneficiaryAddress")
    public String beneficiaryAddress;

    @SerializedName("ReferenceNumber")
    public String referenceNumber;

    /**
     * Held as text, like every other field here.
     */
    @SerializedName("Amount")
    public String amount;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBeneficiaryAddress(String beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }
}
