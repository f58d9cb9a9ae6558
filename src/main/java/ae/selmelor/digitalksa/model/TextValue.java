/*
 * Wraps one piece of entered text as a Request that also implements PasswordValue, reporting it as
 * neither biometric nor masked and comparing instances by their text.
 */
package ae.selmelor.digitalksa.model;

import ai.PasswordValue;

import registration.Request;

public class TextValue extends Request implements PasswordValue {
    public String value;

    /**
     * Leaves value null, which isEmpty treats the same as an empty string.
     */
    public TextValue() {
    }

    public TextValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean isBiometric() {
        return false;
    }

    @Override
    public boolean isMasked() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return value == null || value.isEmpty();
    }

    /** Two values are equal when they carry the same text (e.g. a new password and its confirmation). */
    @Override
    public boolean equals(Object other) {
        return other instanceof TextValue && java.util.Objects.equals(value, ((TextValue) other).value);
    }

    /**
     * Hashes only the text, matching equals, so equal values share a hash code; null text hashes
     * to 0.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }
}
