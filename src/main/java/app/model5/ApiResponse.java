/*
 * Gson-mapped response with a list of ValueItem entries read from the JSON key array, plus the
 * integers responseTime, statusCode and totalTime. Fields are public and mirrored by plain getters
 * and setters. The Integer wrappers stay null when their key is absent.
 */
package app.model5;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {

    /**
     * The field name differs from the JSON key. The field can be renamed freely, but the
     * annotation string must keep matching the payload.
     */
    @SerializedName("array")
    public List<ValueItem> items;

    @SerializedName("responseTime")
    public Integer responseTime;

    @SerializedName("statusCode")
    public Integer statusCode;

    @SerializedName("totalTime")
    public Integer totalTime;

    public List<ValueItem> getItems() {
        return items;
    }

    public Integer getResponseTime() {
        return responseTime;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public void setItems(List<ValueItem> items) {
        this.items = items;
    }

    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }
}
