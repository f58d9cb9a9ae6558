/*
 * Gson-mapped request body carrying one transaction id, serialized as transactionID.
 */
package app.payment.model;

import com.google.gson.annotations.SerializedName;

public class TransactionRequest {

    @SerializedName("transactionID")
    public String transactionId;

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
