/*
 * Carries the details of one loan record as plain strings behind public fields with matching
 * getters and setters: type, product, number, amount, rate, outstanding balance, status, and open,
 * maturity and close dates. It is marked Serializable so an instance can pass through Java
 * serialization.
 */
package ae.selmelor.digitalksa.model;

import java.io.Serializable;

public class ClosedLoans implements Serializable{

    /**
     * Every value is a String, amounts, rates and dates included, so no parsing or range check
     * happens here. Any arithmetic or date comparison needs the caller to parse the text first,
     * and a field never set stays null.
     */
    public String loanType;
    public String loanProduct;
    public String openDate;
    public String interestRate;
    public String closeDate;
    public String loanNumber;
    public String loanAmount;
    public String maturityDate;
    public String outstandingBalance;
    public String loanStatus;

    /**
     * With no constructor declared, this getter and all the others return null until the matching
     * setter or a direct field write has run.
     */
    public String getLoanStatus() {
        return loanStatus;
    }

    public String getLoanType() {
        return loanType;
    }

    public void setLoanProduct(String loanProduct) {
        this.loanProduct = loanProduct;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }

    public void setOutstandingBalance(String outstandingBalance) {
        this.outstandingBalance = outstandingBalance;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public String getLoanProduct() {
        return loanProduct;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public String getOutstandingBalance() {
        return outstandingBalance;
    }

}
