/*
 * Wraps a list of request history entries under the JSON key "array" and orders them by their
 * createdOn text. compareTo sorts ascending by exact string order, while HistoryEntryComparator
 * swaps the operands to sort descending and ignores case.
 */
package ae.selmelor.digitalksa.model.cms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class HistoryModel implements Serializable {

    @SerializedName("array")
    public List<HistoryEntry> entries;

    public List<HistoryEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<HistoryEntry> entries) {
        this.entries = entries;
    }

    public static class HistoryEntry implements Comparable<HistoryEntry> {
        @SerializedName("requestType")
        public String requestType;
        /**
         * Kept as a string, so both orderings compare text. They match time order only when the
         * format sorts lexicographically, such as year-first with zero-padded parts.
         */
        @SerializedName("createdOn")
        public String createdOn;
        @SerializedName("caseNumber")
        public String caseNumber;
        @SerializedName("topicNameEN")
        public String topicNameEn;
        @SerializedName("topicNameAR")
        public String topicNameAr;
        @SerializedName("requestStatus")
        public String requestStatus;
        @SerializedName("categoryId")
        public String categoryId;
        /**
         * Has no annotation, so a Gson mapping reads it under the key "remarks" by its field name.
         */
        public String remarks;

        @Override
        public int compareTo(HistoryEntry o) {
            // Ascending and case-sensitive; a null createdOn on either entry throws
            // NullPointerException.
            return createdOn.compareTo(o.createdOn);
        }

        public String getRemarks() {
            return remarks;
        }

        public String getCaseNumber() {
            return caseNumber;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public String getRequestStatus() {
            return requestStatus;
        }

        public String getRequestType() {
            return requestType;
        }

        public String getTopicNameAr() {
            return topicNameAr;
        }

        public String getTopicNameEn() {
            return topicNameEn;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setCaseNumber(String caseNumber) {
            this.caseNumber = caseNumber;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public void setRequestStatus(String requestStatus) {
            this.requestStatus = requestStatus;
        }

        public void setRequestType(String requestType) {
            this.requestType = requestType;
        }

        public void setTopicNameAr(String topicNameAr) {
            this.topicNameAr = topicNameAr;
        }

        public void setTopicNameEn(String topicNameEn) {
            this.topicNameEn = topicNameEn;
        }

        public static class HistoryEntryComparator implements Comparator<HistoryEntry> {
            @Override
            public int compare(HistoryEntry o1, HistoryEntry o2) {
                // Passing o2 first reverses the result. With x.createdOn "A" and y.createdOn "B",
                // compare(x, y) returns "B".compareToIgnoreCase("A"), which is positive, so y
                // sorts before x and the list runs descending.
                return o2.getCreatedOn().compareToIgnoreCase(o1.getCreatedOn());
            }
        }
    }
}
