/*
 * Carries one topic as read from JSON. The annotated fields bind to fixed keys, while the plain
 * fields (active, description, notes, subject, limit, amounts, attachments) have no annotation, so
 * a Gson mapping uses their field names for them; otherwise they are filled through the setters.
 * Getters and setters read and write the public fields directly, with no checks or copying.
 */
package ae.selmelor.digitalksa.model.cms;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.model5.FormField;

import app.ui.list.Attachment;

public class CmsTopic {
    @SerializedName("topicId")
    public String topicId;

    @SerializedName("topicNameEN")
    public String topicNameEn;

    @SerializedName("topicNameAR")
    public String topicNameAr;

    /**
     * Boxed Booleans stay null when the key is absent, so callers must treat null apart from
     * false.
     */
    @SerializedName("isAttachmentAllowed")
    public Boolean attachmentAllowed;

    @SerializedName("isAttachmentMandatory")
    public Boolean attachmentMandatory;

    /**
     * Integer rather than int, so a missing availableOn or order reads as null, not 0.
     */
    @SerializedName("availableOn")
    public Integer availableOn;

    @SerializedName("fields")
    public List<FormField> fields;

    @SerializedName("order")
    public Integer order;

    /**
     * Primitive, so it is false unless it is set or present in the data.
     */
    public boolean active;

    public String description;
    public String notes;
    public String subject;
    /**
     * Uses the nested limit type from DailyLimitsModel, which holds total, used, remaining and
     * min/max amounts for this topic.
     */
    public DailyLimitsModel.DailyLimit dailyLimit;
    public Double minimumAmount;
    public Double maximumAmount;
    /**
     * Starts as an empty list, so getAttachments is non-null until setAttachments replaces it; the
     * list itself is returned, so callers that add to it change this topic.
     */
    public List<Attachment> attachments = new ArrayList<>();

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setMaximumAmount(Double maximumAmount) {
        this.maximumAmount = maximumAmount;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicNameAr(String topicNameAr) {
        this.topicNameAr = topicNameAr;
    }

    public void setTopicNameEn(String topicNameEn) {
        this.topicNameEn = topicNameEn;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getAttachmentAllowed() {
        return attachmentAllowed;
    }

    public Boolean getAttachmentMandatory() {
        return attachmentMandatory;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public Integer getAvailableOn() {
        return availableOn;
    }

    public String getNotes() {
        return notes;
    }

    public Double getMinimumAmount() {
        return minimumAmount;
    }

    public DailyLimitsModel.DailyLimit getDailyLimit() {
        return dailyLimit;
    }

    public List<FormField> getFields() {
        return fields;
    }

    public String getSubject() {
        return subject;
    }

    public Integer getOrder() {
        return order;
    }

    public Double getMaximumAmount() {
        return maximumAmount;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicNameAr() {
        return topicNameAr;
    }

    public String getTopicNameEn() {
        return topicNameEn;
    }

    public boolean isActive() {
        return active;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAttachmentAllowed(Boolean attachmentAllowed) {
        this.attachmentAllowed = attachmentAllowed;
    }

    public void setAttachmentMandatory(Boolean attachmentMandatory) {
        this.attachmentMandatory = attachmentMandatory;
    }

    /**
     * Replaces the list reference outright; whatever is passed, including null, becomes what
     * getAttachments returns.
     */
    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public void setAvailableOn(Integer availableOn) {
        this.availableOn = availableOn;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setMinimumAmount(Double minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public void setDailyLimit(DailyLimitsModel.DailyLimit dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    /**
     * Stores the caller's list as is, so later changes to that list show through getFields.
     */
    public void setFields(List<FormField> fields) {
        this.fields = fields;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
