/*
 * Pairs an account number with a posting date, both as strings, which Gson writes under the keys
 * accountNumber and postingDate.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class PostingBody {

    @SerializedName("accountNumber")
    public String accountNumber;

    @SerializedName("postingDate")
    public String postingDate;

    public PostingBody() {
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setPostingDate(String postingDate) {
        this.postingDate = postingDate;
    }
}
