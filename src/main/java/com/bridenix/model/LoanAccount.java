/*
 * Plain data holder for loan figures built on TermProduct. Every field is public and has a
 * matching getter and setter, with no validation and no derived values, so the numbers are stored
 * exactly as given.
 */
package com.bridenix.model;

import java.util.Date;

public class LoanAccount extends TermProduct {

    /**
     * The doubles read 0 until they are set, so an unset rate, instalment or paid amount looks
     * like a real zero.
     */
    public double principal, interestRate, monthlyInstallment, paidAmount;
    public String productName2;
    /**
     * The Date passed to setMaturityDate is stored as the same reference, so later changes to that
     * object show up here.
     */
    public Date maturityDate;

    public void setPrincipal(double principal) {
        this.principal = principal;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public String getProductName2() {
        return productName2;
    }

    public double getMonthlyInstallment() {
        return monthlyInstallment;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public double getPrincipal() {
        return principal;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public void setProductName2(String productName2) {
        this.productName2 = productName2;
    }

    public void setMonthlyInstallment(double monthlyInstallment) {
        this.monthlyInstallment = monthlyInstallment;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }
}
