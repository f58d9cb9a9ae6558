/*
 * An abstract base for term products held as own accounts. It stores the penalty, principal,
 * product name and code, description, start date, tenure and balance as public fields with direct
 * accessors. isShared and isLinked are fixed to false for every subclass that does not override
 * them.
 */
package com.bridenix.model;

import java.util.Date;

import lib.ibm.model.def.BaseOwnAccount;

public abstract class TermProduct extends BaseOwnAccount {
    public double penalty;
    public double principalAmount;
    public String productName;
    public String productCode;
    public String description;
    /**
     * setStartDate keeps the caller's Date object, so later changes to it show through
     * getStartDate.
     */
    public Date startDate;
    /**
     * A double with no unit stated or checked here.
     */
    public double tenure;
    /**
     * Read by getBalance3 and written by setBalance3. This class does not override the inherited
     * getBalance.
     */
    public double balance;

    @Override
    public boolean isShared() {
        return false;
    }

    @Override
    public boolean isLinked() {
        return false;
    }

    public double getPenalty() {
        return penalty;
    }

    public void setPenalty(double penalty) {
        this.penalty = penalty;
    }

    public double getPrincipalAmount() {
        return principalAmount;
    }

    public void setPrincipalAmount(double principalAmount) {
        this.principalAmount = principalAmount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Reads the description field that setDescription writes.
     */
    public String getDescription3() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public double getTenure() {
        return tenure;
    }

    public void setTenure(double tenure) {
        this.tenure = tenure;
    }

    public double getBalance3() {
        return balance;
    }

    public void setBalance3(double balance) {
        this.balance = balance;
    }
}
