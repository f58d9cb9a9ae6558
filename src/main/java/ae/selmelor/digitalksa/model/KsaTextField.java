/*
 * A text input field whose payload is checked against minLength and against requiredLength, which
 * counts as a required flag when above 0; refresh clears the payload and computeRank reports
 * whether the value is acceptable.
 */
package ae.selmelor.digitalksa.model;

import app.model2.ContactCard;

import org.apache.commons.lang3.StringUtils;

public class KsaTextField extends ContactCard<String> {

    public enum Digits {
        NUMERIC, TEXT
    }

    public int minLength;
    public int requiredLength;
    public Digits digits;

    /**
     * Leaves minLength and requiredLength at 0 and digits null, so an enabled field built this way
     * always ranks 0.
     */
    public KsaTextField() {
    }

    public KsaTextField(int minLength, int requiredLength, Digits digits) {
        this.minLength = minLength;
        this.requiredLength = requiredLength;
        this.digits = digits;
    }

    @Override
    public void refresh() {
        setPayload("");
    }

    // 1: required value missing, 2: value shorter than minLength, 0: valid
    @Override
    public int computeRank() {
        // With requiredLength 0, an empty value still ranks 2 when minLength is positive, since a
        // null or empty payload counts as length 0.
        if (isEnabled()) {
            if (StringUtils.isEmpty(getPayload()) && requiredLength > 0) {
                return 1;
            } else if (StringUtils.length(getPayload()) < minLength) {
                return 2;
            } else
                return 0;
        } else {
            // A disabled field is never reported as missing; only a non-empty value shorter than
            // minLength ranks 2, for example "12" with minLength 4.
            if (StringUtils.defaultString(getPayload()).length() > 0 && getPayload().length() < minLength) {
                return 2;
            } else
                return 0;
        }
    }

    public Digits getDigits() {
        return digits;
    }

    public int getRequiredLength() {
        return requiredLength;
    }

    public int getMinLength() {
        return minLength;
    }
}
