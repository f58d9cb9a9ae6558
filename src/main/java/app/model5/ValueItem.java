/*
 * List-of-values entry. Gson fills listName, the code and the Arabic and English labels from
 * annotated keys, while minValue, maxValue, parentCode and displayLabel are unannotated. Each
 * field is public with a plain getter and setter.
 */
package app.model5;

import com.google.gson.annotations.SerializedName;

public class ValueItem {

    @SerializedName("listName")
    public String listName;

    /**
     * The field is named code, the JSON key is valueCode, and the accessors are getValueCode and
     * setValueCode. Keep all three aligned when renaming.
     */
    @SerializedName("valueCode")
    public String code;

    @SerializedName("valueLabelAr")
    public String labelAr;

    @SerializedName("valueLabelEn")
    public String labelEn;

    /**
     * Both bounds are Double wrappers, null when unset. Nothing here checks that minValue does not
     * exceed maxValue.
     */
    public Double minValue;

    public Double maxValue;

    public String parentCode;

    /**
     * Nothing in this class derives displayLabel from labelAr or labelEn, so it stays null until
     * setDisplayLabel is called.
     */
    public String displayLabel;

    public String getDisplayLabel() {
        return displayLabel;
    }

    public String getParentCode() {
        return parentCode;
    }

    public Double getMinValue() {
        return minValue;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public String getListName() {
        return listName;
    }

    public String getValueCode() {
        return code;
    }

    public String getLabelAr() {
        return labelAr;
    }

    public String getLabelEn() {
        return labelEn;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setValueCode(String code) {
        this.code = code;
    }

    public void setLabelAr(String labelAr) {
        this.labelAr = labelAr;
    }

    public void setLabelEn(String labelEn) {
        this.labelEn = labelEn;
    }
}
