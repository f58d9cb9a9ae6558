/*
 * Holds customer lead details in public fields that Gson maps to and from the JSON keys named by
 * @SerializedName. The getters and setters read and write those same fields with no checks or
 * conversion.
 */
package app.model4;

import com.google.gson.annotations.SerializedName;

/**
 * Simple container for customer details.
 */

public class CustomerDetails {
    @SerializedName("FirstName")
    public String firstName;
    @SerializedName("LastName")
    public String lastName;
    @SerializedName("MobileNumber")
    public String mobileNumber;
    @SerializedName("Nationality")
    public String nationality;
    @SerializedName("Gender")
    public String gender;
    /**
     * This is a primitive boolean, so a JSON object without "ExistingCustomer" leaves it false.
     */
    @SerializedName("ExistingCustomer")
    public boolean existingCustomer;
    /**
     * Money values, like salary and tenor, are kept as strings and passed through exactly as
     * given, without parsing.
     */
    @SerializedName("Amount")
    public String amount;
    @SerializedName("City")
    public String city;
    @SerializedName("Company")
    public String company;
    /**
     * Serialized under the key "DOB"; the text is stored in whatever date format the caller
     * supplies.
     */
    @SerializedName("DOB")
    public String dateOfBirth;
    @SerializedName("MonthlyNetSalary")
    public String monthlyNetSalary;
    @SerializedName("ProductCode")
    public String productCode;
    @SerializedName("Products")
    public String products;
    @SerializedName("Tenor")
    public String tenor;
    @SerializedName("LeadSource")
    public String leadSource;

    /**
     * Since every field is public, code can bypass these setters, so they enforce nothing about
     * the stored values.
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public void setLeadSource(String pLeadSource) {
        this.leadSource = pLeadSource;
    }

    public void setTenor(String pTenor) {
        this.tenor = pTenor;
    }

    public String getAmount() {
        return amount;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMonthlyNetSalary() {
        return monthlyNetSalary;
    }

    public String getNationality() {
        return nationality;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProducts() {
        return products;
    }

    public String getLeadSource() {
        return leadSource;
    }

    public String getTenor() {
        return tenor;
    }

    public boolean isExistingCustomer() {
        return existingCustomer;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setExistingCustomer(boolean existingCustomer) {
        this.existingCustomer = existingCustomer;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMonthlyNetSalary(String monthlyNetSalary) {
        this.monthlyNetSalary = monthlyNetSalary;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
}
