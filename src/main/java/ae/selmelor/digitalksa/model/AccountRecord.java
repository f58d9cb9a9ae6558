/*
 * Holds an account's number, branch code and opening date on top of AccountBase, with one derived
 * view, getFormattedAccountNumber, that trims a leading "000" from the stored number.
 */
package ae.selmelor.digitalksa.model;

import app.model2.AccountBase;

import java.util.Date;

public class AccountRecord extends AccountBase {
    public String accountNumber;
    public String branchCode;
    public Date openingDate;

    public String getAccountNumber() {
        return accountNumber;
    }

    public Date getOpeningDate() {
        return openingDate;
    }

    public String getBranchCode() {
        return branchCode;
    }

    /**
     * Strips one leading "000" only: "000123456" gives "123456" and "000000123" gives "000123";
     * numbers without the prefix, and null, pass through unchanged.
     */
    public String getFormattedAccountNumber() {
        return accountNumber != null && accountNumber.startsWith("000") ? accountNumber.substring(3) : accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setOpeningDate(Date openingDate) {
        this.openingDate = openingDate;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }
}
