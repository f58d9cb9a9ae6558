/*
 * A string input slot with a minimum length, a required-length setting and a numeric or text input
 * type. refresh clears the value to an empty string. computeSize grades the current value into 0,
 * 1 or 2, using different rules depending on whether the slot is active.
 */
package com.bridenix.model;

import app.model2.Slot;

import org.apache.commons.lang3.StringUtils;

public class TextField extends Slot<String> {

    public enum Digits { NUMERIC, TEXT }

    public int minLength;
    /**
     * computeSize only tests whether this is above zero; its size is never compared to the value.
     */
    public int requiredLength;
    public Digits inputType;

    public TextField() {
    }

    public TextField(int minLength, int requiredLength, Digits inputType) {
        this.minLength = minLength;
        this.requiredLength = requiredLength;
        this.inputType = inputType;
    }

    @Override
    public void refresh() {
        // Uses an empty string rather than null. An inactive slot then scores 0, because the empty
        // value fails the non-empty test.
        setValue("");
    }

    /**
     * Result is 0, 1 or 2. While active, 1 takes precedence over 2. While inactive, 1 is never
     * returned, and 2 needs a non-empty StringUtils.defaultString value.
     */
    @Override
    public int computeSize() {
        int size = 0;

        if (isActive()) {
            // For example, with requiredLength 3 and minLength 4, a value of null or "" gives 1,
            // "ab" gives 2 and "abcd" gives 0.
            if (StringUtils.isEmpty(getValue()) && requiredLength > 0)
                size = 1;
            else if (StringUtils.length(getValue()) < minLength)
                size = 2;
        } else {
            // defaultString maps null to an empty string, so getValue().length() is reached only
            // when the value is non-null.
            if (StringUtils.defaultString(getValue()).length() > 0 && getValue().length() < minLength)
                size = 2;
        }

        return size;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getRequiredLength() {
        return requiredLength;
    }

    public Digits getInputType() {
        return inputType;
    }
}
