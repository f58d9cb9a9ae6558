/*
 * A term deposit built on TermProduct that adds a title, reference number, interest rate, maturity
 * date, status and renewal instruction. Each accessor reads or writes its public field directly,
 * and the status is held in status2.
 */
package com.bridenix.model;

import java.util.Date;

public class TermDepositAccount extends TermProduct {
    public String title;
    public String referenceNumber;
    /**
     * Stored exactly as given; no unit or scale is applied here.
     */
    public double interestRate;
    /**
     * setMaturityDate keeps the caller's Date object itself, so later changes to that Date show
     * through getMaturityDate.
     */
    public Date maturityDate;
    public String status2;
    public String renewalInstruction;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getRenewalInstruction() {
        return renewalInstruction;
    }

    public void setRenewalInstruction(String renewalInstruction) {
        this.renewalInstruction = renewalInstruction;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    public String getStatus3() {
        return status2;
    }

    /**
     * Writes status2, the field that getStatus3 reads.
     */
    public void setStatus3(String status) {
        this.status2 = status;
    }
}
