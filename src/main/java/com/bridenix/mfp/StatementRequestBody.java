/*
 * Holds a statement request made of an account number, a date range and a statement count, all as
 * strings. It has setters only and relies on the implicit no-argument constructor.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class StatementRequestBody {

    @SerializedName("accountNumber")
    public String accountNumber;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("endDate")
    public String endDate;

    /**
     * The count is text, so whatever string is set is sent unchanged, with no number check.
     */
    @SerializedName("numberOfStatements")
    public String numberOfStatements;

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setNumberOfStatements(String numberOfStatements) {
        this.numberOfStatements = numberOfStatements;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


}
