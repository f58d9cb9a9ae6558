/*
 * Gson model of a bank list response: the JSON key "array" fills banks, while the status fields
 * and a nested headers object describe the call itself. Each JSON key is named by @SerializedName,
 * so field names can change without changing the wire format, and Bank and ResponseHeaders are
 * nested types with plain getters and setters.
 */
package ae.selmelor.digitalksa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class KsaFinancialInstitutionsModel implements Serializable {
    /**
     * Starts as null and stays null when the response has no "array" key, so callers must handle a
     * null list as well as an empty one.
     */
    @SerializedName("array")
    @Expose
    public List<Bank> banks = null;

    public void setSuccessful(Boolean successful) {
        this.successful = successful;
    }

    public void setResponseHeaders(ResponseHeaders responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Maps the JSON key "isSuccessful"; being a Boolean rather than boolean, it stays null when
     * the key is absent, which is not the same as false.
     */
    @SerializedName("isSuccessful")
    @Expose
    public Boolean successful;
    @SerializedName("responseHeaders")
    @Expose
    public ResponseHeaders responseHeaders;
    /**
     * The timing and status fields are boxed Integers for the same reason: a missing key leaves
     * null, and unboxing that into an int throws, so it needs a null check first.
     */
    @SerializedName("responseTime")
    @Expose
    public Integer responseTime;
    @SerializedName("statusCode")
    @Expose
    public Integer statusCode;
    @SerializedName("statusReason")
    @Expose
    public String statusReason;
    @SerializedName("totalTime")
    @Expose
    public Integer totalTime;

    public List<Bank> getBanks() {
        return banks;
    }

    public Boolean getSuccessful() {
        return successful;
    }

    public ResponseHeaders getResponseHeaders() {
        return responseHeaders;
    }

    public Integer getResponseTime() {
        return responseTime;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public void setBanks(List<Bank> banks) {
        this.banks = banks;
    }

    /**
     * A non-static inner class, so building one in code needs an enclosing instance, as in
     * outer.new Bank(); its name fields come from the keys bankNameAR and bankNameEN.
     */
    public class Bank {

        @SerializedName("bankCode")
        @Expose
        public String bankCode;

        @SerializedName("bankNameAR")
        @Expose
        public String bankNameAR;

        @SerializedName("bankNameEN")
        @Expose
        public String bankNameEN;

        public String getBankNameAR() {
            return bankNameAR;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankNameEN() {
            return bankNameEN;
        }

        public void setBankNameAR(String bankNameAR) {
            this.bankNameAR = bankNameAR;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankNameEN(String bankNameEN) {
            this.bankNameEN = bankNameEN;
        }
    }

    /**
     * Also a non-static inner class; its fields take HTTP header names as JSON keys, so names with
     * hyphens and capitals map onto ordinary Java field names.
     */
    public class ResponseHeaders {
        public String getConnection() {
            return connection;
        }

        public String getContentLength() {
            return contentLength;
        }

        public String getContentType() {
            return contentType;
        }

        public String getDate() {
            return date;
        }

        public String getETag() {
            return eTag;
        }

        public String getPoweredBy() {
            return poweredBy;
        }

        public String getCorrelationId() {
            return correlationId;
        }

        public void setConnection(String connection) {
            this.connection = connection;
        }

        public void setContentLength(String contentLength) {
            this.contentLength = contentLength;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setETag(String eTag) {
            this.eTag = eTag;
        }

        public void setPoweredBy(String poweredBy) {
            this.poweredBy = poweredBy;
        }

        public void setCorrelationId(String correlationId) {
            this.correlationId = correlationId;
        }

        @SerializedName("Connection")
        @Expose
        public String connection;

        /**
         * Kept as text, so the header value is never parsed as a number here.
         */
        @SerializedName("Content-Length")
        @Expose
        public String contentLength;

        @SerializedName("Content-Type")
        @Expose
        public String contentType;

        @SerializedName("Date")
        @Expose
        public String date;

        @SerializedName("ETag")
        @Expose
        public String eTag;

        @SerializedName("X-Powered-By")
        @Expose
        public String poweredBy;


        /**
         * Unlike the other header keys this one is matched in lower case, and Gson matches keys by
         * exact case.
         */
        @SerializedName("x-correlation-id")
        @Expose
        public String correlationId;

    }
}
