/*
 * Gson model of a list of customer letter types read from the key "array". Each CustomerLetter
 * carries its JSON-described input fields, either as one list or as one set per language in
 * inputFieldsBilingual, plus fields with no JSON annotations such as account lists, loan lists and
 * the cards kept per field index. InputField, IdValue and LanguageFieldSet are non-static inner
 * classes, while CustomerLetter and EnumOption are static nested classes.
 */
package ae.selmelor.digitalksa.model;

import app.model2.ContactCard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.ibm.model.OwnAccount;

public class KsaZalsaVioModel implements Serializable {
    /**
     * Null until set or read from JSON; a response without the "array" key leaves it null rather
     * than empty.
     */
    @SerializedName("array")
    @Expose
    public List<CustomerLetter> letters = null;

    public List<CustomerLetter> getLetters() {
        return letters;
    }

    public void setLetters(List<CustomerLetter> letters) {
        this.letters = letters;
    }

    /**
     * Static, so it can be created without an enclosing model; its annotated fields come from
     * JSON, while the fields from sequence onward carry no annotations.
     */
    public static class CustomerLetter {

        /**
         * Each entry pairs an id with a value; the list stays null when the key is absent.
         */
        @SerializedName("supportedAccountTypes")
        @Expose
        public List<IdValue> supportedAccountTypes = null;

        @SerializedName("letterType")
        @Expose
        public String letterType;

        @SerializedName("labelEnglishName")
        @Expose
        public String labelEnglishName;

        @SerializedName("labelArabicName")
        @Expose
        public String labelArabicName;

        /**
         * A Boolean, so a missing key leaves null, which a caller must tell apart from false
         * before unboxing.
         */
        @SerializedName("bilingual")
        @Expose
        public Boolean bilingual;

        /**
         * inputFields holds one field list, while inputFieldsBilingual holds one LanguageFieldSet
         * per language, each with its own field list.
         */
        @SerializedName("inputFields")
        @Expose
        public List<InputField> inputFields = null;

        @SerializedName("inputFieldsBilingual")
        @Expose
        public List<LanguageFieldSet> inputFieldsBilingual = null;

        /**
         * A plain int with no JSON annotation, so it reads 0 until setSequence is called.
         */
        public int sequence;
        public String placeholder;
        public String hint;
        public String description;
        public String footer;
        /**
         * Lists of accounts keyed by a string, replaced as a whole through setAccountsByType; null
         * until set.
         */
        public HashMap<String, List<OwnAccount>> accountsByType;
        public ArrayList<ClosedLoans> closedLoans;
        public ArrayList<ClosedLoans> pendingClosedLoans;
        /**
         * Both maps start empty and hold one card per integer index, so the put methods work at
         * once without a prior setter call.
         */
        public Map<Integer, ContactCard> optionsByIndex = new HashMap<>();
        public Map<Integer, ContactCard> bilingualOptionsByIndex = new HashMap<>();

        public void setInputFields(List<InputField> inputFields) {
            this.inputFields = inputFields;
        }

        public void setInputFieldsBilingual(List<LanguageFieldSet> inputFieldsBilingual) {
            this.inputFieldsBilingual = inputFieldsBilingual;
        }

        public void setLabelArabicName(String labelArabicName) {
            this.labelArabicName = labelArabicName;
        }

        public void setLabelEnglishName(String labelEnglishName) {
            this.labelEnglishName = labelEnglishName;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setLetterType(String letterType) {
            this.letterType = letterType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFooter(String footer) {
            this.footer = footer;
        }

        public void setSupportedAccountTypes(List<IdValue> supportedAccountTypes) {
            this.supportedAccountTypes = supportedAccountTypes;
        }

        /**
         * Putting an index already present replaces its earlier card; the put writes into whatever
         * map is current, so a map passed to setOptionsByIndex must be non-null and modifiable.
         */
        public void putOptionByIndex(int index, ContactCard option) {
            optionsByIndex.put(index, option);
        }

        /**
         * Works the same way on the bilingual map, which is kept apart from optionsByIndex, so the
         * two sets of cards can use the same index numbers.
         */
        public void putBilingualOptionByIndex(int index, ContactCard option) {
            bilingualOptionsByIndex.put(index, option);
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public HashMap<String, List<OwnAccount>> getAccountsByType() {
            return accountsByType;
        }

        public Boolean getBilingual() {
            return bilingual;
        }

        public ArrayList<ClosedLoans> getClosedLoans() {
            return closedLoans;
        }

        public ArrayList<ClosedLoans> getPendingClosedLoans() {
            return pendingClosedLoans;
        }

        /**
         * Returns the live map, so changes made through the result show up in this letter.
         */
        public Map<Integer, ContactCard> getOptionsByIndex() {
            return optionsByIndex;
        }

        public Map<Integer, ContactCard> getBilingualOptionsByIndex() {
            return bilingualOptionsByIndex;
        }

        public List<InputField> getInputFields() {
            return inputFields;
        }

        public List<LanguageFieldSet> getInputFieldsBilingual() {
            return inputFieldsBilingual;
        }

        public String getLabelArabicName() {
            return labelArabicName;
        }

        public String getLabelEnglishName() {
            return labelEnglishName;
        }

        public int getSequence() {
            return sequence;
        }

        public String getHint() {
            return hint;
        }

        public String getLetterType() {
            return letterType;
        }

        public String getDescription() {
            return description;
        }

        public String getFooter() {
            return footer;
        }

        public List<IdValue> getSupportedAccountTypes() {
            return supportedAccountTypes;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public void setAccountsByType(HashMap<String, List<OwnAccount>> accountsByType) {
            this.accountsByType = accountsByType;
        }

        public void setBilingual(Boolean bilingual) {
            this.bilingual = bilingual;
        }

        public void setClosedLoans(ArrayList<ClosedLoans> closedLoans) {
            this.closedLoans = closedLoans;
        }

        public void setPendingClosedLoans(ArrayList<ClosedLoans> pendingClosedLoans) {
            this.pendingClosedLoans = pendingClosedLoans;
        }

        /**
         * Replaces the map outright, dropping every card put before; later puts go into the new
         * map.
         */
        public void setOptionsByIndex(Map<Integer, ContactCard> optionsByIndex) {
            this.optionsByIndex = optionsByIndex;
        }

        public void setBilingualOptionsByIndex(Map<Integer, ContactCard> bilingualOptionsByIndex) {
            this.bilingualOptionsByIndex = bilingualOptionsByIndex;
        }
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing
     * KsaZalsaVioModel. Building one in code takes the form outer.new InputField().
     */
    public class InputField {

        /**
         * A boxed Integer, so it stays null when the key is absent.
         */
        @SerializedName("index")
        @Expose
        public Integer index;
        @SerializedName("labelEnglishName")
        @Expose
        public String labelEnglishName;
        @SerializedName("labelArabicName")
        @Expose
        public String labelArabicName;
        /**
         * The optional labels arrive under their own keys, separate from the main English and
         * Arabic labels.
         */
        @SerializedName("labelEnglishOptionalName")
        @Expose
        public String labelEnglishOptionalName;
        @SerializedName("labelArabicOptionalName")
        @Expose
        public String labelArabicOptionalName;
        @SerializedName("productKey")
        @Expose
        public String productKey;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("type")
        @Expose
        public String type;
        /**
         * enum is a reserved word in Java, so the JSON key "enum" is mapped onto the field
         * enumValues.
         */
        @SerializedName("enum")
        @Expose
        public List<EnumOption> enumValues = null;
        /**
         * Carries no annotations, unlike enumValues, and starts as null.
         */
        public List<EnumOption> optionalEnumValues = null;

        public List<EnumOption> getEnumValues() {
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

        public List<EnumOption> getOptionalEnumValues() {
            return optionalEnumValues;
        }

        public void setEnumValues(List<EnumOption> enumValues) {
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

        public void setOptionalEnumValues(List<EnumOption> optionalEnumValues) {
            this.optionalEnumValues = optionalEnumValues;
        }
    }

    /**
     * Static nested, so options can be built directly with the three-argument constructor; it
     * declares no no-argument constructor.
     */
    public static class EnumOption {
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("arabicValue")
        @Expose
        public String arabicValue;
        @SerializedName("value")
        @Expose
        public String value;

        /**
         * Stores the three values as given, with no checks.
         */
        public EnumOption(String id, String arabicValue, String value) {
            this.id = id;
            this.arabicValue = arabicValue;
            this.value = value;
        }

        public String getArabicValue() {
            return arabicValue;
        }

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public void setArabicValue(String arabicValue) {
            this.arabicValue = arabicValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A non-static inner class holding an id and a value, used by supportedAccountTypes; building
     * one in code takes outer.new IdValue().
     */
    public class IdValue {
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("value")
        @Expose
        public String value;

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Groups a list of input fields under a language string; also a non-static inner class.
     */
    public class LanguageFieldSet {
        @SerializedName("fields")
        @Expose
        public List<InputField> fields = null;

        /**
         * The JSON key is capitalised as "Language", unlike the other keys, and Gson matches keys
         * by exact case.
         */
        @SerializedName("Language")
        @Expose
        public String language;

        public List<InputField> getFields() {
            return fields;
        }

        public String getLanguage() {
            return language;
        }

        public void setFields(List<InputField> fields) {
            this.fields = fields;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }
}
