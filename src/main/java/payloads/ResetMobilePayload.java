/*
 * Pairs a session id with a phone number. Both start null and are read and replaced through plain
 * accessors.
 */
package payloads;

public class ResetMobilePayload {

    public String sessionId;
    public String phoneNumber;

    public String getSessionId() {
        return sessionId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
