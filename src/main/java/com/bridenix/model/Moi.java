/*
 * A bill that adds a code, description, amount and reference to the inherited Bill and always
 * reports that it is not a credit card. Each accessor reads or writes its public field directly.
 * The slot map and the breakdown are handed straight to inherited Bill methods.
 */
package com.bridenix.model;

import lib.ibm.model.Bill;

public class Moi extends Bill {
    public String code;
    public String description;
    public double amount2;
    public String reference;

    @Override
    public boolean isCreditCard() {
        return false;
    }

    public String getCode2() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReference2() {
        return reference;
    }

    /**
     * Writes the same reference field that getReference2 reads.
     */
    public void setReference2(String reference) {
        this.reference = reference;
    }

    public String getDescription4() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getAmount2() {
        return amount2;
    }

    /**
     * Writes amount2, which getAmount2 reads back.
     */
    public void setAmount(double amount2) {
        this.amount2 = amount2;
    }

    /** The fee inputs, keyed by their index. */
    public java.util.Map<Integer, app.model2.Slot> getSlots() {
        return getAmountsByIndex();
    }

    public void setBreakdown(AmountBreakdown breakdown) {
        setAmountRange(breakdown);
    }
}
