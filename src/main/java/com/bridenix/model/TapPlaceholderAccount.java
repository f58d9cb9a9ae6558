/*
 * A single, lazily created placeholder own-account that reports itself as empty, unshared,
 * unfrozen and unlinked. Its balance is positive infinity, so any finite amount compares below it.
 */
package com.bridenix.model;

import lib.ibm.model.def.BaseOwnAccount;

public class TapPlaceholderAccount extends BaseOwnAccount {
    public static TapPlaceholderAccount instance;

    private TapPlaceholderAccount() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TapPlaceholderAccount getInstance() {
        if (instance == null)
            instance = new TapPlaceholderAccount();
        return instance;
    }

    @Override
    public boolean isShared() {
        return false;
    }

    @Override
    public boolean isFrozen() {
        return false;
    }

    @Override
    public boolean isLinked() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public double getBalance() {
        return Double.POSITIVE_INFINITY;
    }
}
