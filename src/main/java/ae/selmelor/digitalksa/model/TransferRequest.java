package ae.selmelor.digitalksa.model;

import payment.PaymentDetail;

import lib.ibm.model.PhoneNumber;

/**
 * Adds transfer details to PaymentDetail. The primitives count and amount default to 0, while the
 * string fields and product stay null until set.
 */
public class TransferRequest extends PaymentDetail {

    public String purpose;
    public String reference;
    public String senderName;
    public String recipientName;
    /**
     * Starts as PhoneNumber.EMPTY rather than null. setPhoneNumber stores any value it is given,
     * including null.
     */
    public PhoneNumber phoneNumber = PhoneNumber.EMPTY;
    public int count;
    public double amount;
    public String remarks;

    public KsaProduct product;
    public String firstName;
    public String lastName;
    public String monthlyNetSalary;

    public int getCount() {
        return count;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setProduct(KsaProduct product) {
        this.product = product;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getAmount() {
        return amount;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getReference() {
        return reference;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public String getRemarks() {
        return remarks;
    }

    public KsaProduct getProduct() {
        return product;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** The monthly income as the lead form typed it. */
    public String getMonthlyNetSalary() {
        return monthlyNetSalary;
    }

    public void setAmountText(String monthlyNetSalary) {
        this.monthlyNetSalary = monthlyNetSalary;
    }

    public PhoneNumber getMobileNumber() {
        return phoneNumber;
    }

    /** The lead form keeps the city id in senderName. */
    public String getCity() {
        return senderName;
    }

    /** The lead form keeps the company name in reference. */
    public String getCompany() {
        return reference;
    }

    /** The lead form keeps the birth date text in recipientName. */
    public String getDateOfBirth() {
        return recipientName;
    }

    /** The lead form keeps the gender ("Male"/"Female") in purpose. */
    public String getGender() {
        return purpose;
    }

    /** The lead form keeps the nationality's country code in remarks. */
    public String getNationality() {
        return remarks;
    }

    /** The lead form keeps the tenor in months in count. */
    public int getTenor() {
        return count;
    }
}
