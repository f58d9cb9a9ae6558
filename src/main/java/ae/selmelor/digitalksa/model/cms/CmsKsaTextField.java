/*
 * Holds a text input's payload together with length bounds and a numeric or text kind, and grades
 * the payload into a validation code through computeRank; refresh resets the payload to an empty
 * string.
 */
package ae.selmelor.digitalksa.model.cms;

import app.model2.PersonProfile;

import org.apache.commons.lang3.StringUtils;

public class CmsKsaTextField extends PersonProfile<String> {
    public int minLength;
    public int maxLength;
    public Digits digits;

    public CmsKsaTextField() {
    }

    @Override
    public void refresh() {
        setPayload("");
    }

    // 0: valid, 1: required but empty, 2: shorter than the minimum length
    @Override
    public int computeRank() {
        // An enabled field fails on emptiness only when maxLength is positive, then on length,
        // where StringUtils.length counts null as 0. A disabled field fails only when partly
        // filled. With minLength 3 and payload "ab" the result is 2 either way, while an empty
        // disabled field gives 0.
        if (isEnabled()) {
            if (StringUtils.isEmpty(getPayload()) && maxLength > 0) {
                return 1;
            }

            if (StringUtils.length(getPayload()) < minLength) {
                return 2;
            }
        } else {
            if (StringUtils.defaultString(getPayload()).length() > 0 && getPayload().length() < minLength) {
                return 2;
            }
        }

        return 0;
    }

    public Digits getDigits() {
        return digits;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    public CmsKsaTextField(int minLength, int maxLength, Digits digits) {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.digits = digits;
    }

    public enum Digits {
        NUMERIC, TEXT
    }
}
