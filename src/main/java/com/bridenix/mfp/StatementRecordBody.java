/*
 * Identifies one statement by statement ID, account type, account ID and posting date, all
 * strings, which Gson maps to the keys in the annotations.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class StatementRecordBody {

    @SerializedName("statementId")
    public String statementId;

    @SerializedName("accountType")
    public String accountType;

    /**
     * Uses the key accountID, as AccountStatementBody does, while StatementRequestBody and
     * PostingBody use accountNumber.
     */
    @SerializedName("accountID")
    public String accountId;

    @SerializedName("postingDate")
    public String postingDate;

    public StatementRecordBody() {
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getPostingDate() {
        return postingDate;
    }

    public String getStatementId() {
        return statementId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setPostingDate(String postingDate) {
        this.postingDate = postingDate;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }

}
