/*
 * Models the letter metadata response: the parsed JSON lists the available letter types under
 * "array" together with a success flag, a status code and reason, timings and response headers.
 * Each LetterType gives a letter type code, English and Arabic labels, a bilingual flag, the
 * account types it supports, and the input fields its form needs. Those fields come either as one
 * InputField list or as per-language BilingualInputFields groups of MonolingualInputField.
 * InputField binds its enum options to EnumValue id/value pairs, whereas MonolingualInputField
 * keeps them as untyped objects. Every class is Serializable with public fields, getters and
 * setters, and none of them validates, sorts or merges data.
 */
package ae.selmelor.digitalksa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZalsaVioMetaDataModel implements Serializable {

    @SerializedName("array")
    @Expose
    public List<LetterType> letterTypes = null;
    @SerializedName("isSuccessful")
    @Expose
    public Boolean successful;
    @SerializedName("responseHeaders")
    @Expose
    public ResponseHeaders responseHeaders;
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

    public List<LetterType> getLetterTypes() {
        return letterTypes;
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

    public void setLetterTypes(List<LetterType> letterTypes) {
        this.letterTypes = letterTypes;
    }

// Response Headers

    public class ResponseHeaders implements Serializable {

        /**
         * These fields mirror HistoryResponseHeaders in KsaZalsaVioHistoryModel key for key, but
         * it is a separate type, so a header key added to one is not seen by the other. As a
         * non-static inner class, an instance made with outer.new holds its enclosing model, and
         * Java serialization writes that model too.
         */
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

// Letter Type with Fields and Corresponding enumerators

    public class LetterType implements Serializable {

        /**
         * bilingual is a boxed Boolean that is null when absent. It is carried as given, and
         * nothing here checks it against which of inputFields and inputFieldsBilingual is filled.
         */
        @SerializedName("bilingual")
        @Expose
        public Boolean bilingual;
        /**
         * labelArabicName and labelEnglishName hold the display name per language, while
         * letterType holds the code string; all three are kept as received.
         */
        @SerializedName("labelArabicName")
        @Expose
        public String labelArabicName;
        @SerializedName("labelEnglishName")
        @Expose
        public String labelEnglishName;
        @SerializedName("letterType")
        @Expose
        public String letterType;
        /**
         * inputFields, inputFieldsBilingual and supportedAccountTypes all default to null rather
         * than an empty list, and they stay null when their keys are missing.
         */
        @SerializedName("inputFields")
        @Expose
        public List<InputField> inputFields = null;
        @SerializedName("inputFieldsBilingual")
        @Expose
        public List<BilingualInputFields> inputFieldsBilingual = null;
        @SerializedName("supportedAccountTypes")
        @Expose
        public List<AccountType> supportedAccountTypes = null;

        public Boolean getBilingual() {
            return bilingual;
        }

        public List<InputField> getInputFields() {
            return inputFields;
        }

        public List<BilingualInputFields> getInputFieldsBilingual() {
            return inputFieldsBilingual;
        }

        public String getLabelArabicName() {
            return labelArabicName;
        }

        public String getLabelEnglishName() {
            return labelEnglishName;
        }

        public String getLetterType() {
            return letterType;
        }

        public List<AccountType> getSupportedAccountTypes() {
            return supportedAccountTypes;
        }

        public void setBilingual(Boolean bilingual) {
            this.bilingual = bilingual;
        }

        public void setInputFields(List<InputField> inputFields) {
            this.inputFields = inputFields;
        }

        /**
         * The parameter is named inputFieldBilingual, but the value goes to inputFieldsBilingual
         * and replaces the list reference wholesale.
         */
        public void setInputFieldsBilingual(List<BilingualInputFields> inputFieldBilingual) {
            this.inputFieldsBilingual = inputFieldBilingual;
        }

        public void setLabelArabicName(String labelArabicName) {
            this.labelArabicName = labelArabicName;
        }

        public void setLabelEnglishName(String labelEnglishName) {
            this.labelEnglishName = labelEnglishName;
        }

        public void setLetterType(String letterType) {
            this.letterType = letterType;
        }

        public void setSupportedAccountTypes(List<AccountType> supportedAccountTypes) {
            this.supportedAccountTypes = supportedAccountTypes;
        }
    }

    public class BilingualInputFields implements Serializable {

        /**
         * The key is "Language" with a capital L, unlike the lower-case keys elsewhere. Gson
         * matches keys case-sensitively, so a payload sending "language" leaves this field null.
         */
        @SerializedName("Language")
        @Expose
        public String language;
        /**
         * These are the fields for this one language. Each entry is a MonolingualInputField, which
         * lacks the bilingual flag and productKey that InputField has.
         */
        @SerializedName("fields")
        @Expose
        public List<MonolingualInputField> fields = null;

        public List<MonolingualInputField> getFields() {
            return fields;
        }


        public String getLanguage() {
            return language;
        }


        public void setFields(List<MonolingualInputField> fields) {
            this.fields = fields;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

    }

// Fields Setter and Getters

    public class MonolingualInputField implements Serializable {

        /**
         * "enum" is a Java keyword, so the key is mapped onto enumValues. Because the list is
         * typed List<Object>, each option arrives as whatever Gson produces by default for its
         * JSON value: a map for a JSON object with id and value keys, a String for a string, a
         * Double for a number.
         */
        @SerializedName("enum")
        @Expose
        public List<Object> enumValues = null;
        /**
         * This is a boxed Integer, null when absent; this class stores it but does not order
         * fields by it.
         */
        @SerializedName("index")
        @Expose
        public Integer index;
        @SerializedName("labelArabicName")
        @Expose
        public String labelArabicName;
        /**
         * Each label has a name and an optional name per language, kept as four independent
         * strings with no fallback between them.
         */
        @SerializedName("labelArabicOptionalName")
        @Expose
        public String labelArabicOptionalName;
        @SerializedName("labelEnglishName")
        @Expose
        public String labelEnglishName;
        @SerializedName("labelEnglishOptionalName")
        @Expose
        public String labelEnglishOptionalName;
        @SerializedName("name")
        @Expose
        public String name;
        /**
         * type is a free string, and nothing here restricts it to known values or ties it to
         * whether enumValues is filled.
         */
        @SerializedName("type")
        @Expose
        public String type;

        public List<Object> getEnumValues() {
            return enumValues;
        }

        public Integer getIndex() {
            return index;
        }

        public String getLabelArabicName() {
            return labelArabicName;
        }

        public String getLabelArabicOptionalName() {
            return labelArabicOptionalName;
        }

        public String getLabelEnglishName() {
            return labelEnglishName;
        }

        public String getLabelEnglishOptionalName() {
            return labelEnglishOptionalName;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setEnumValues(List<Object> enumValues) {
            this.enumValues = enumValues;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public void setLabelArabicName(String labelArabicName) {
            this.labelArabicName = labelArabicName;
        }

        public void setLabelArabicOptionalName(String labelArabicOptionalName) {
            this.labelArabicOptionalName = labelArabicOptionalName;
        }

        public void setLabelEnglishName(String labelEnglishName) {
            this.labelEnglishName = labelEnglishName;
        }

        public void setLabelEnglishOptionalName(String labelEnglishOptionalName) {
            this.labelEnglishOptionalName = labelEnglishOptionalName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public class InputField implements Serializable {

        /**
         * This per-field bilingual flag is separate from the LetterType flag of the same name, and
         * each is null when its key is missing.
         */
        @SerializedName("bilingual")
        @Expose
        public Boolean bilingual;
        /**
         * Here the same "enum" key binds to List<EnumValue>, so each option must be a JSON object
         * whose "id" and "value" keys fill valueId and valueText. An entry given as a bare string
         * does not fit that shape, and Gson fails to parse it.
         */
        @SerializedName("enum")
        @Expose
        public List<EnumValue> enumValues = null;
        @SerializedName("index")
        @Expose
        public Integer index;
        @SerializedName("labelArabicName")
        @Expose
        public String labelArabicName;
        @SerializedName("labelArabicOptionalName")
        @Expose
        public String labelArabicOptionalName;
        @SerializedName("labelEnglishName")
        @Expose
        public String labelEnglishName;
        @SerializedName("labelEnglishOptionalName")
        @Expose
        public String labelEnglishOptionalName;
        @SerializedName("name")
        @Expose
        public String name;
        /**
         * productKey exists only on InputField, so Gson ignores a productKey key inside
         * inputFieldsBilingual entries, because MonolingualInputField has no such field.
         */
        @SerializedName("productKey")
        @Expose
        public String productKey;
        @SerializedName("type")
        @Expose
        public String type;

        public Boolean getBilingual() {
            return bilingual;
        }

        public List<EnumValue> getEnumValues() {
            return enumValues;
        }

        public Integer getIndex() {
            return index;
        }

        public String getLabelArabicName() {
            return labelArabicName;
        }

        public String getLabelArabicOptionalName() {
            return labelArabicOptionalName;

        }

        public String getLabelEnglishName() {
            return labelEnglishName;
        }

        public String getLabelEnglishOptionalName() {
            return labelEnglishOptionalName;

        }

        public String getName() {
            return name;
        }

        public String getProductKey() {
            return productKey;

        }

        public String getType() {
            return type;
        }

        public void setBilingual(Boolean bilingual) {
            this.bilingual = bilingual;
        }

        public void setEnumValues(List<EnumValue> enumValues) {
            this.enumValues = enumValues;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public void setLabelArabicName(String labelArabicName) {
            this.labelArabicName = labelArabicName;
        }

        public void setLabelArabicOptionalName(String labelArabicOptionalName) {
            this.labelArabicOptionalName = labelArabicOptionalName;
        }

        public void setLabelEnglishName(String labelEnglishName) {
            this.labelEnglishName = labelEnglishName;
        }

        public void setLabelEnglishOptionalName(String labelEnglishOptionalName) {
            this.labelEnglishOptionalName = labelEnglishOptionalName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

// Enum Value
    public class EnumValue implements Serializable {

        /**
         * The JSON keys id and value are renamed to valueId and valueText. Both are strings, so a
         * numeric id in the payload is read by Gson as its text form.
         */
        @SerializedName("id")
        @Expose
        public String valueId;
        @SerializedName("value")
        @Expose
        public String valueText;

        public String getValueId() {
            return valueId;
        }

        public String getValueText() {
            return valueText;
        }

        public void setValueId(String valueId) {
            this.valueId = valueId;
        }

        public void setValueText(String valueText) {
            this.valueText = valueText;
        }

    }

// Account Type of Letter

    public class AccountType implements Serializable {

        /**
         * AccountType uses the same id and value keys as EnumValue but maps them to typeId and
         * typeValue. The two classes are not interchangeable types even though their JSON shape
         * matches.
         */
        @SerializedName("id")
        @Expose
        public String typeId;
        @SerializedName("value")
        @Expose
        public String typeValue;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeValue() {
            return typeValue;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setTypeValue(String typeValue) {
            this.typeValue = typeValue;
        }

    }

}
