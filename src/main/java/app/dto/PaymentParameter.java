/*
 * Gson-mapped name and value entry tied to one transaction by transactionId; param names the entry
 * and value holds its text, and the plain accessors pass all three through unchanged.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

public class PaymentParameter {

    @SerializedName("transactionId")
    public String transactionId;

    @SerializedName("param")
    public String param;

    @SerializedName("value")
    public String value;

    public String getParam() {
        return param;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getValue() {
        return value;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
