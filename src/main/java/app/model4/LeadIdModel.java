/*
 * Carries one lead id that Gson reads from or writes to the JSON key "leadID", whose casing
 * differs from the field name.
 */
package app.model4;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for lead ID value.
 */

public class LeadIdModel {

    @SerializedName("leadID")
    public String leadId;

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }
}
