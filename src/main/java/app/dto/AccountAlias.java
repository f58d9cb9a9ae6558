/*
 * Gson-mapped pair that links an account id to an alias name; each field is read and written under
 * the JSON key spelled the same as its Java name.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

public class AccountAlias {

    @SerializedName("accountId")
    public String accountId;

    @SerializedName("aliasName")
    public String aliasName;

    public String getAccountId() {
        return accountId;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }
}
