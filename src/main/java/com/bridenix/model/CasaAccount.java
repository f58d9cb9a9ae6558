/*
 * Own account that always reports itself as neither linked nor shared, and carries an extra double
 * balance2 that reads 0 until it is set.
 */
package com.bridenix.model;

import lib.ibm.model.def.BaseOwnAccount;

public class CasaAccount extends BaseOwnAccount{
    public double balance2;

    @Override
    public boolean isLinked() {
        return false;
    }

    @Override
    public boolean isShared() {
        return false;
    }

    public double getBalance2() {
        return balance2;
    }

    public void setBalance2(double balance2) {
        this.balance2 = balance2;
    }
}
