package lib.ibm.model;

import java.io.Serializable;

/**
 * A service-request topic from the start-up properties (srTopics): its id, its name in the saved
 * language, the feature (call) it belongs to and its flags. Topics keep the server's order.
 */
public class Topic implements Serializable {

    public String id;
    public String name;
    public int callId;
    /** sr_isOnline is "no": the request is handled off line, after the customer is identified. */
    public boolean offline;
    public boolean isDefault;
    /** sr_isT24Product: the topic is about a core-banking (current or savings) account. */
    public boolean t24Product;
    public Integer order = 0;

    public Topic(String id, String name, int callId, boolean offline, boolean isDefault, boolean t24Product) {
        this.id = id;
        this.name = name;
        this.callId = callId;
        this.offline = offline;
        this.isDefault = isDefault;
        this.t24Product = t24Product;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public int getCallId() {
        return callId;
    }

    public Integer getOrder() {
        return order;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isIdRequired() {
        return offline;
    }

    public boolean isGeneral() {
        return !t24Product;
    }

    public boolean isAllowed() {
        return !offline;
    }

    public boolean isCasaTopic() {
        return t24Product;
    }

    public boolean isSelectableAccount() {
        return t24Product;
    }
}
