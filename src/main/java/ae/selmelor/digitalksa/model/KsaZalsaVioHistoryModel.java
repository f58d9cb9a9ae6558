/*
 * Models a letter history response: the parsed JSON holds a list of HistoryLetter entries under
 * "array", a success flag, a status code and reason, timings and a HistoryResponseHeaders object,
 * plus a reference field that carries no annotations. HistoryLetter describes one requested letter
 * with its names, dates, status, file name and identifiers. It offers two orderings by request
 * date: its natural compareTo runs ascending and case-sensitive, while RequestDateComparator runs
 * descending and ignores case. Every class here is Serializable and exposes public fields
 * alongside getters and setters.
 */
package ae.selmelor.digitalksa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class KsaZalsaVioHistoryModel implements Serializable {

    @SerializedName("array")
    @Expose
    public List<HistoryLetter> letters = null;
    public String reference;
    @SerializedName("isSuccessful")
    @Expose
    public Boolean successful;
    @SerializedName("responseHeaders")
    @Expose
    public HistoryResponseHeaders responseHeaders;
    /**
     * responseTime, statusCode and totalTime are boxed Integers that stay null when their keys are
     * missing, so the same unboxing caution applies.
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

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setLetters(List<HistoryLetter> letters) {
        this.letters = letters;
    }

    public void setSuccessful(Boolean successful) {
        this.successful = successful;
    }

    public void setResponseHeaders(HistoryResponseHeaders responseHeaders) {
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

    public String getReference() {
        return reference;
    }

    public List<HistoryLetter> getLetters() {
        return letters;
    }

    public Boolean getSuccessful() {
        return successful;
    }

    public HistoryResponseHeaders getResponseHeaders() {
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


// Response Headers

    public class HistoryResponseHeaders implements Serializable {

        @SerializedName("Connection")
        @Expose
        public String connection;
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
        @SerializedName("x-correlation-id")
        @Expose
        public String correlationId;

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

    }

// Letter History

    public static class HistoryLetter implements Comparable<HistoryLetter>, Serializable {

        public String letterName;
        @SerializedName("cRMID")
        @Expose
        public String crmId;
        @SerializedName("expiryDate")
        @Expose
        public String expiryDate;
        /**
         * This field and the other Object-typed ones (firstNameAR, letterId, referenceNumber,
         * secondNameEN, thirdNameAR) take whatever JSON value arrives. By Gson's defaults a string
         * becomes a String, a number a Double, an object a map and an array a list, so callers
         * must check the type before casting.
         */
        @SerializedName("familyNameAR")
        @Expose
        public Object familyNameAR;
        @SerializedName("familyNameEN")
        @Expose
        public String familyNameEN;
        @SerializedName("fileName")
        @Expose
        public String fileName;
        @SerializedName("firstNameAR")
        @Expose
        public Object firstNameAR;
        @SerializedName("firstNameEN")
        @Expose
        public String firstNameEN;
        @SerializedName("issuanceDate")
        @Expose
        public String issuanceDate;
        @SerializedName("language")
        @Expose
        public String language;
        @SerializedName("letterId")
        @Expose
        public Object letterId;
        @SerializedName("letterType")
        @Expose
        public String letterType;
        @SerializedName("referenceNumber")
        @Expose
        public Object referenceNumber;
        @SerializedName("requestDate")
        @Expose
        public String requestDate;
        @SerializedName("secondNameAR")
        @Expose
        public String secondNameAR;
        @SerializedName("secondNameEN")
        @Expose
        public Object secondNameEN;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("thirdNameAR")
        @Expose
        public Object thirdNameAR;
        @SerializedName("thirdNameEN")
        @Expose
        public String thirdNameEN;
        public String letterCode;

        public String getThirdNameEN() {
            return thirdNameEN;
        }

        public String getCrmId() {
            return crmId;
        }

        public void reset() {
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setFamilyNameAR(Object familyNameAR) {
            this.familyNameAR = familyNameAR;
        }

        public void setFamilyNameEN(String familyNameEN) {
            this.familyNameEN = familyNameEN;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFirstNameAR(Object firstNameAR) {
            this.firstNameAR = firstNameAR;
        }

        public void setFirstNameEN(String firstNameEN) {
            this.firstNameEN = firstNameEN;
        }

        public void setIssuanceDate(String issuanceDate) {
            this.issuanceDate = issuanceDate;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLetterId(Object letterId) {
            this.letterId = letterId;
        }

        /**
         * Despite its parameter name, this writes letterCode, which is separate from the
         * letterType field set by setLetterType below, so the two can hold different values.
         */
        public void setLetterCode(String letterType) {
            this.letterCode = letterType;
        }

        public void setLetterType(String letterType) {
            this.letterType = letterType;
        }

        public void setReferenceNumber(Object referenceNumber) {
            this.referenceNumber = referenceNumber;
        }

        public void setRequestDate(String requestDate) {
            this.requestDate = requestDate;
        }

        public void setSecondNameAR(String secondNameAR) {
            this.secondNameAR = secondNameAR;
        }

        public void setSecondNameEN(Object secondNameEN) {
            this.secondNameEN = secondNameEN;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setThirdNameAR(Object thirdNameAR) {
            this.thirdNameAR = thirdNameAR;
        }

        public void setThirdNameEN(String thirdNameEN) {
            this.thirdNameEN = thirdNameEN;
        }

        public void setCrmId(String crmId) {
            this.crmId = crmId;
        }

        /**
         * Sorts descending by comparing o2's request date against o1's while ignoring case. For
         * example, compare(o1 = "a", o2 = "B") returns "B".compareToIgnoreCase("a") = 1, so "a"
         * goes after "B". A null requestDate in either letter throws NullPointerException, so
         * lists must be filtered before sorting.
         */
        public static class RequestDateComparator implements Comparator<HistoryLetter> {

            @Override
            public int compare(HistoryLetter o1, HistoryLetter o2) {

                return o2.getRequestDate().compareToIgnoreCase(o1.getRequestDate());
            }

        }

        /**
         * Natural order compares the same field ascending and case-sensitive, so every uppercase
         * letter sorts before every lowercase one. "B".compareTo("a") is 66 minus 97, which is
         * negative, putting "B" first, whereas a case-insensitive ascending order would put "a"
         * first. A null requestDate on either side throws NullPointerException.
         */
        @Override
        public int compareTo(HistoryLetter another) {
            return requestDate.compareTo(another.requestDate);
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public Object getFamilyNameAR() {
            return familyNameAR;
        }

        public String getFamilyNameEN() {
            return familyNameEN;
        }

        public String getFileName() {
            return fileName;
        }

        public Object getFirstNameAR() {
            return firstNameAR;
        }

        public String getFirstNameEN() {
            return firstNameEN;
        }

        public String getIssuanceDate() {
            return issuanceDate;
        }

        public String getLanguage() {
            return language;
        }

        public Object getLetterId() {
            return letterId;
        }

        public String getLetterCode() {
            return letterCode;
        }

        public String getLetterType() {
            return letterType;
        }

        public Object getReferenceNumber() {
            return referenceNumber;
        }

        /**
         * This raw, unparsed string is what both orderings above compare, so they follow text
         * order rather than any parsed date.
         */
        public String getRequestDate() {
            return requestDate;
        }

        public String getSecondNameAR() {
            return secondNameAR;
        }

        public Object getSecondNameEN() {
            return secondNameEN;
        }

        public String getStatus() {
            return status;
        }

        public Object getThirdNameAR() {
            return thirdNameAR;
        }

    }


}
