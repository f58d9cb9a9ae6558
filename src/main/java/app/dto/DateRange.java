/*
 * Gson-mapped date window whose fromDate and toDate stay raw strings; nothing parses them or
 * checks their order, so either may be null.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

public class DateRange {

    @SerializedName("fromDate")
    public String fromDate;

    @SerializedName("toDate")
    public String toDate;

    public String getToDate() {
        return toDate;
    }

    public String getFromDate(){
        return fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setFromDate(String fromDate){
        this.fromDate = fromDate;
    }
}
