package app.model5;

import com.google.gson.annotations.SerializedName;

import ae.selmelor.digitalksa.model.cms.CmsTopic;

import java.util.List;

/**
 * Category record read by Gson. The id, case type id, English and Arabic names, topic list and
 * order come from the annotated JSON keys. The title, values and selected fields have no
 * annotation. Every field is public and has a getter and setter with no logic, so nothing here
 * validates or copies lists.
 */
public class CmsCategory {

    /**
     * Without SerializedName, Gson under its default naming uses the field name itself. Renaming
     * title, values or selected therefore changes which JSON key fills them.
     */
    public String title;

    @SerializedName("categoryId")
    public String categoryId;

    @SerializedName("caseTypeId")
    public String caseTypeId;

    /**
     * The fields end in En and Ar while the JSON keys end in EN and AR. The annotations do that
     * mapping, so the keys must stay exact.
     */
    @SerializedName("categoryNameEN")
    public String categoryNameEn;

    @SerializedName("categoryNameAR")
    public String categoryNameAr;

    @SerializedName("topics")
    public List<CmsTopic> topics;
    public List<ValueItem> values;
    /**
     * The selected field is primitive, so it reads false when never set and can never be null.
     */
    public boolean selected;

    /**
     * The order field is an Integer wrapper and stays null when the key is missing. Callers that
     * unbox it into an int would then throw a NullPointerException.
     */
    @SerializedName("order")
    public Integer order;

    public String getTitle() {
        return title;
    }

    public List<ValueItem> getValues() {
        return values;
    }

    public String getCaseTypeId() {
        return caseTypeId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryNameAr() {
        return categoryNameAr;
    }

    public String getCategoryNameEn() {
        return categoryNameEn;
    }

    public Integer getOrder() {
        return order;
    }

    public List<CmsTopic> getTopics() {
        return topics;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValues(List<ValueItem> values) {
        this.values = values;
    }

    public void setCaseTypeId(String caseTypeId) {
        this.caseTypeId = caseTypeId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryNameAr(String categoryNameAr) {
        this.categoryNameAr = categoryNameAr;
    }

    public void setCategoryNameEn(String categoryNameEn) {
        this.categoryNameEn = categoryNameEn;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setTopics(List<CmsTopic> topics) {
        this.topics = topics;
    }
}
