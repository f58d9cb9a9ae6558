/*
 * Gson-mapped request body carrying a single account id under the JSON key accountId.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

public class AccountRequest {

    @SerializedName("accountId")
    public String accountId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
