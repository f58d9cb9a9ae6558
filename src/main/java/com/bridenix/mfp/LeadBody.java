/*
 * Carries one lead identifier, which Gson writes under the JSON key leadID.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

public class LeadBody {
    @SerializedName("leadID")
    public String leadId;

    public LeadBody() {
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }
}
