/*
 * A single-choice field whose payload holds the id of the chosen option: refresh clears it,
 * computeRank flags an enabled field with nothing chosen, and getSelectedOption resolves the id
 * back to its option.
 */
package ae.selmelor.digitalksa.model;

import java.util.ArrayList;
import java.util.List;

import app.model2.ContactCard;
import app.model2.ContactCard.ContactRef;

import org.apache.commons.lang3.StringUtils;

public class DropdownField extends ContactCard<String> {
    public final String label;
    public List<ContactRef> options;

    public DropdownField(String label) {
        this.label = label;
    }

    @Override
    public void refresh() {
        setPayload("");
    }

    @Override
    public int computeRank() {
        if (isEnabled() && StringUtils.isEmpty(getPayload())) {
            return 1;
        }
        return 0;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Scans the options in order and returns the first whose id equals the payload, which must be
     * non-null; with no match it returns a new blank ContactRef rather than null.
     */
    public ContactRef getSelectedOption() {
        for (ContactRef item : getOptions()) {
            if (getPayload().equals(item.getId())) {
                return item;
            }
        }
        return new ContactRef("", "", "");
    }

    /**
     * A null list reads as a fresh empty list, so adding to that result stores nothing in this
     * field.
     */
    public List<ContactRef> getOptions() {
        return options == null ? new ArrayList<>() : options;
    }

    public void setOptions(List<ContactRef> options) {
        this.options = options;
    }
}
