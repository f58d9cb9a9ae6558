/*
 * A transaction that carries one extra reference string beyond what TransactionImpl holds.
 */
package com.bridenix.model;

import lib.ibm.model.TransactionImpl;

public class MoiTransaction extends TransactionImpl {
    public String reference;

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
