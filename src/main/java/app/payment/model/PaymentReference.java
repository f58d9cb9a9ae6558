/*
 * Gson-mapped holder for transaction, account and card payment policy ids, read and written under
 * the JSON names in each SerializedName; the setters only assign their field.
 */
package app.payment.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PaymentReference {

    @SerializedName("transactionID")
    public String transactionId;

    @SerializedName("accountID")
    public String accountId;

    @SerializedName("cardPaymentPolicyID")
    public String cardPaymentPolicyId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCardPaymentPolicyId(String cardPaymentPolicyId) {
        this.cardPaymentPolicyId = cardPaymentPolicyId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
