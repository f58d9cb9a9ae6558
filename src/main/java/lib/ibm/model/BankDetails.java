/*
 * Serializable holder for three bank identifiers, IFSC, SWIFT code and bank name, exposed as
 * public fields and through plain getters and setters with no checks.
 */
package lib.ibm.model;

import java.io.Serializable;

public class BankDetails implements Serializable {

	public String ifsc;
	public String swiftCode;
	public String bankName;

	public String getBankName() {
		return bankName;
	}
	public String getIfsc() {
		return ifsc;
	}
	public String getSwiftCode() {
		return swiftCode;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setIfsc(String ifsc) {
		this.ifsc = ifsc;
	}
	public void setSwiftCode(String swiftCode) {
		this.swiftCode = swiftCode;
	}
}
