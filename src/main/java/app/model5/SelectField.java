/*
 * Extends PersonProfile<String> with a fixed label and a list of PersonRef options. The
 * computeRank, refresh and findSelectedOption methods all work on the inherited payload string,
 * and getOptions shields callers from a null list.
 */
package app.model5;

import app.model2.PersonProfile;

import org.apache.commons.lang3.StringUtils;

public class SelectField extends PersonProfile<String> {
    public final String label;
    public java.util.List<PersonProfile.PersonRef> options;

    public SelectField(String label) {
        this.label = label;
    }

    @Override
    public int computeRank() {
        // Rank is 1 only when enabled and StringUtils.isEmpty accepts the payload; otherwise 0.
        if (isEnabled() && StringUtils.isEmpty(getPayload())) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void refresh() {
        // Refresh clears the payload to an empty string rather than null, so a later
        // findSelectedOption can still call equals on it.
        setPayload("");
    }

    public PersonProfile.PersonRef findSelectedOption() {
        for (PersonProfile.PersonRef ref : getOptions()) {
            // The payload must not be null here, or equals throws. The first option whose id
            // equals the payload is returned, so duplicate ids resolve to the earliest one.
            if (getPayload().equals(ref.getId())) {
                return ref;
            }
        }
        // When no option matches, a new PersonRef of three empty strings is returned, never null.
        return new PersonProfile.PersonRef("", "", "");
    }

    public String getLabel() {
        return label;
    }

    public java.util.List<PersonProfile.PersonRef> getOptions() {
        // A null list yields a fresh empty ArrayList on each call, so items added to that result
        // are lost. Store a list with setOptions to keep them.
        if (options == null) {
            return new java.util.ArrayList<>();
        }

        return options;
    }

    public void setOptions(java.util.List<PersonProfile.PersonRef> options) {
        this.options = options;
    }
}
