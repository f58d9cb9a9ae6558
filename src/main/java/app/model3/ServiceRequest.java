/*
 * Data holder for a service request, serialized by Gson into five string fields. The getters and
 * setters read and write the same public fields, so either form of access sees one value.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;

public class ServiceRequest {
    @SerializedName("serviceRequestTopic")
    public String serviceRequestTopic;
    @SerializedName("serviceRequestDescription")
    public String serviceRequestDescription;
    /**
     * The keys emailID and cardID keep the capital ID, so JSON built by hand must spell them the
     * same way.
     */
    @SerializedName("emailID")
    public String emailID;
    @SerializedName("cardID")
    public String cardID;
    /**
     * The account number has a setter but no getter, so it is read only through the public field.
     */
    @SerializedName("accountNumber")
    public String accountNumber;

    public String getCardID() {
        return cardID;
    }
    public String getServiceRequestDescription() {
        return serviceRequestDescription;
    }
    public String getEmailID() {
        return emailID;
    }
    public String getServiceRequestTopic() {
        return serviceRequestTopic;
    }
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
    public void setCardID(String cardID) {
        this.cardID = cardID;
    }
    public void setServiceRequestDescription(String serviceRequestDescription) {
        this.serviceRequestDescription = serviceRequestDescription;
    }
    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }
    public void setServiceRequestTopic(String serviceRequestTopic) {
        this.serviceRequestTopic = serviceRequestTopic;
    }
}
