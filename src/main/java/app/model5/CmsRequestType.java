/*
 * Request type read by Gson: a requestType string, its list of CmsCategory entries and an order.
 * Together with TypeList and CmsCategory it forms a nested tree of types, categories and topics.
 * The title and active fields are unannotated, and all accessors are plain.
 */
package app.model5;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CmsRequestType {

    public String title;

    @SerializedName("requestType")
    public String requestType;

    @SerializedName("categories")
    public List<CmsCategory> categories;

    /**
     * The active field is primitive, defaults to false, and is read through isActive per the
     * boolean getter convention.
     */
    public boolean active;

    @SerializedName("order")
    public Integer order;

    public String getTitle() {
        return title;
    }

    public List<CmsCategory> getCategories() {
        return categories;
    }

    public Integer getOrder() {
        return order;
    }

    public String getRequestType() {
        return requestType;
    }

    public boolean isActive() {
        return active;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategories(List<CmsCategory> categories) {
        this.categories = categories;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
}
