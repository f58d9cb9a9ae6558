/*
 * Wraps a list of daily limits under the JSON key "array" and defines each limit's amounts plus
 * two orderings by limitId. The natural order from compareTo is case-sensitive, while
 * DailyLimitComparator ignores case, so sorting the same list with each can give different orders.
 */
package ae.selmelor.digitalksa.model.cms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class DailyLimitsModel implements Serializable {

    @SerializedName("array")
    public List<DailyLimit> limits;

    public List<DailyLimit> getLimits() {
        return limits;
    }

    public void setLimits(List<DailyLimit> limits) {
        this.limits = limits;
    }

    /**
     * Its amount fields are boxed Doubles, so any amount absent from the JSON is null rather than
     * 0.
     */
    public static class DailyLimit implements Comparable<DailyLimit> {
        @SerializedName("limitID")
        public String limitId;
        @SerializedName("totalLimit")
        public Double totalLimit;
        @SerializedName("utilizedLimit")
        public Double utilizedLimit;
        @SerializedName("remainingLimit")
        public Double remainingLimit;
        @SerializedName("limitMin")
        public Double limitMin;
        @SerializedName("limitMax")
        public Double limitMax;

        @Override
        public int compareTo(DailyLimit o) {
            // String natural order compares char codes, so "B" sorts before "a"; a null limitId on
            // either side throws NullPointerException.
            return limitId.compareTo(o.limitId);
        }

        public String getLimitId() {
            return limitId;
        }

        public Double getLimitMax() {
            return limitMax;
        }

        public Double getLimitMin() {
            return limitMin;
        }

        public Double getRemainingLimit() {
            return remainingLimit;
        }

        public Double getTotalLimit() {
            return totalLimit;
        }

        public Double getUtilizedLimit() {
            return utilizedLimit;
        }

        public void setLimitId(String limitId) {
            this.limitId = limitId;
        }

        public void setLimitMax(Double limitMax) {
            this.limitMax = limitMax;
        }

        public void setLimitMin(Double limitMin) {
            this.limitMin = limitMin;
        }

        public void setRemainingLimit(Double remainingLimit) {
            this.remainingLimit = remainingLimit;
        }

        public void setTotalLimit(Double totalLimit) {
            this.totalLimit = totalLimit;
        }

        public void setUtilizedLimit(Double utilizedLimit) {
            this.utilizedLimit = utilizedLimit;
        }

        public static class DailyLimitComparator implements Comparator<DailyLimit> {
            @Override
            public int compare(DailyLimit l1, DailyLimit l2) {
                // Case-insensitive, so "a" sorts before "B" here; ids such as "ab" and "AB"
                // compare as 0, and a null id still throws.
                return l1.getLimitId().compareToIgnoreCase(l2.getLimitId());
            }
        }
    }
}
