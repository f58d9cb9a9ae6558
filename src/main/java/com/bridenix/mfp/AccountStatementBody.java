/*
 * Holds the request fields for an account statement query, all as strings, and Gson reads and
 * writes each field under the JSON key in its SerializedName annotation.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class AccountStatementBody {
    @SerializedName("accountID")
    public String accountId;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;
    /**
     * The field name starts with a capital letter, but Gson uses the key numberOfStatements, so
     * the Java name does not affect the JSON.
     */
    @SerializedName("numberOfStatements")
    public String NumberOfStatements;

    public AccountStatementBody() {
    }

    public String getAccountId() {
        return accountId;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getNumberOfStatements() {
        return NumberOfStatements;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no this prefix.
     */
    public void setNumberOfStatements(String numberOfStatements) {
        NumberOfStatements = numberOfStatements;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
