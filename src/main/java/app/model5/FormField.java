package app.model5;

import com.google.gson.annotations.SerializedName;

import app.model2.PersonProfile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormField<I>  {

    /**
     * Ten int constants running 0 to 9 in step with their suffix. The fieldType field itself is
     * kept as the raw JSON String.
     */
    public final static int TYPE_0 = 0;
    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;
    public final static int TYPE_3 = 3;
    public final static int TYPE_4 = 4;
    public final static int TYPE_5 = 5;
    public final static int TYPE_6 = 6;
    public final static int TYPE_7 = 7;
    public final static int TYPE_8 = 8;
    public final static int TYPE_9 = 9;

    @SerializedName("fieldType")
    public String fieldType;

    @SerializedName("labelEN")
    public String labelEn;

    @SerializedName("labelAR")
    public String labelAr;

    /**
     * The optional field is a Boolean, so it has three states. A null, when the key is absent,
     * throws a NullPointerException if unboxed in a boolean test.
     */
    @SerializedName("isOptional")
    public Boolean optional;

    @SerializedName("apiKey")
    public String apiKey;

    /**
     * Both limits are Integer wrappers that stay null when absent. Nothing here checks that
     * minLength does not exceed maxLength.
     */
    @SerializedName("maxlength")
    public Integer maxLength;
    @SerializedName("minlength")
    public Integer minLength;

    @SerializedName("lov")
    public String lov;

    @SerializedName("order")
    public Integer order;

    /**
     * These fields have no SerializedName, so Gson matches them by their own names. The enabled
     * field is primitive and starts false.
     */
    public String placeholder;
    public List<ValueItem> options;
    public boolean enabled;

    public I value;

    /**
     * The map is created at construction, so putChoice works on a fresh instance without setup.
     */
    public Map<Integer, PersonProfile> choices = new HashMap<>();

    /**
     * HashMap.put replaces any entry under the same key. For example, putChoice(2, a) then
     * putChoice(2, b) leaves a single entry holding b.
     */
    public void putChoice(int key, PersonProfile choice) {
        choices.put(key, choice);
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getFieldType() {
        return fieldType;
    }

    /**
     * This returns the live map, so changes made through it show up in the field.
     */
    public Map<Integer, PersonProfile> getChoices() {
        return choices;
    }

    public I getValue() {
        return value;
    }

    public Boolean getOptional() {
        return optional;
    }

    public String getLabelAr() {
        return labelAr;
    }

    public String getLabelEn() {
        return labelEn;
    }

    public List<ValueItem> getOptions() {
        return options;
    }

    public String getLov() {
        return lov;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public Integer getMinLength() {
        return minLength;
    }

    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    /**
     * The reference is stored as given. Passing null makes later putChoice calls throw a
     * NullPointerException.
     */
    public void setChoices(Map<Integer, PersonProfile> choices) {
        this.choices = choices;
    }

    public void setValue(I value) {
        this.value = value;
    }

    public void setOptional(Boolean optional) {
        this.optional = optional;
    }

    public void setLabelAr(String labelAr) {
        this.labelAr = labelAr;
    }

    public void setLabelEn(String labelEn) {
        this.labelEn = labelEn;
    }

    public void setOptions(List<ValueItem> options) {
        this.options = options;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLov(String lov) {
        this.lov = lov;
    }
}
