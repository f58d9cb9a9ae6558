/*
 * Models the registration payload that Gson turns into JSON: a password, a lead ID, personal
 * choices, and nested employment, financial, tax and address objects. Each nested type is a plain
 * static class filled through its own setters and attached through the matching setter here. The
 * JSON keys come from the SerializedName annotations, most start with a capital letter, and
 * several are spelled differently from the Java names. Address2 is the one type whose setters can
 * alter the values they receive.
 */
package com.bridenix.mfp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegistrationBody {

    @SerializedName("password")
    public String password;

    /**
     * Uses the same key leadID as LeadBody.
     */
    @SerializedName("leadID")
    public String leadId;

    @SerializedName("MaritalStatus")
    public String maritalStatus;

    /**
     * The key EmboserName is spelled differently from the field; Gson writes the key, so renaming
     * the field leaves the JSON unchanged.
     */
    @SerializedName("EmboserName")
    public String embosserName;

    @SerializedName("PreferredContactMethod")
    public String preferredContactMethod;

    /**
     * A nested object is written as a JSON object under its key; with Gson's default settings a
     * null one is left out.
     */
    @SerializedName("EmploymentDetails")
    public EmploymentDetails employmentDetails;

    @SerializedName("FinancialDetails")
    public FinancialDetails financialDetails;

    @SerializedName("TaxInfo")
    public TaxInfo taxInfo;

    /**
     * Written as a JSON array of address objects in list order.
     */
    @SerializedName("Addresses")
    public List<Address2> addresses;

    public RegistrationBody() {
    }

    public void setAddresses(List<Address2> addresses) {
        this.addresses = addresses;
    }

    /**
     * The setter is named after the JSON key rather than the field.
     */
    public void setEmboserName(String embosserName) {
        this.embosserName = embosserName;
    }

    public void setEmploymentDetails(EmploymentDetails employmentDetails) {
        this.employmentDetails = employmentDetails;
    }

    public void setFinancialDetails(FinancialDetails financialDetails) {
        this.financialDetails = financialDetails;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPreferredContactMethod(String preferredContactMethod) {
        this.preferredContactMethod = preferredContactMethod;
    }

    public void setTaxInfo(TaxInfo taxInfo) {
        this.taxInfo = taxInfo;
    }

    /**
     * Employment block of four strings written under the capitalized keys Name, EmploymentSector,
     * Occupation and WorkStatus.
     */
    public static class EmploymentDetails {

        @SerializedName("Name")
        public String name;

        @SerializedName("EmploymentSector")
        public String employmentSector;

        @SerializedName("Occupation")
        public String occupation;

        @SerializedName("WorkStatus")
        public String workStatus;

        public EmploymentDetails() {
        }

        public void setEmploymentSector(String employmentSector) {
            this.employmentSector = employmentSector;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public void setWorkStatus(String workStatus) {
            this.workStatus = workStatus;
        }
    }

    /**
     * Financial block. Amounts are kept as strings, so nothing here formats or rounds them; the
     * text is sent exactly as set.
     */
    public static class FinancialDetails {

        @SerializedName("SourceOfIncome")
        public String sourceOfIncome;

        @SerializedName("IncomeAmount")
        public String incomeAmount;

        @SerializedName("Purpose")
        public String purpose;

        @SerializedName("SourceOfWealth")
        public String sourceOfWealth;

        /**
         * A Boolean wrapper rather than a boolean, so the value can stay unset; the key
         * RecieveOtherIncomeAnnually has its own spelling, which differs from the field.
         */
        @SerializedName("RecieveOtherIncomeAnnually")
        public Boolean receiveOtherIncomeAnnually;

        @SerializedName("OtherIncomeAmount")
        public String otherIncomeAmount;

        @SerializedName("SourceOfOtherIncome")
        public String sourceOfOtherIncome;

        @SerializedName("MonthlyLocalDepositAmount")
        public String monthlyLocalDepositAmount;

        @SerializedName("MonthlyIncomeTransferAmount")
        public String monthlyIncomeTransferAmount;

        public FinancialDetails() {
        }

        public void setIncomeAmount(String incomeAmount) {
            this.incomeAmount = incomeAmount;
        }

        public void setMonthlyIncomeTransferAmount(String monthlyIncomeTransferAmount) {
            this.monthlyIncomeTransferAmount = monthlyIncomeTransferAmount;
        }

        public void setMonthlyLocalDepositAmount(String monthlyLocalDepositAmount) {
            this.monthlyLocalDepositAmount = monthlyLocalDepositAmount;
        }

        public void setOtherIncomeAmount(String otherIncomeAmount) {
            this.otherIncomeAmount = otherIncomeAmount;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public void setReceiveOtherIncomeAnnually(Boolean receiveOtherIncomeAnnually) {
            this.receiveOtherIncomeAnnually = receiveOtherIncomeAnnually;
        }

        public void setSourceOfIncome(String sourceOfIncome) {
            this.sourceOfIncome = sourceOfIncome;
        }

        public void setSourceOfOtherIncome(String sourceOfOtherIncome) {
            this.sourceOfOtherIncome = sourceOfOtherIncome;
        }

        public void setSourceOfWealth(String sourceOfWealth) {
            this.sourceOfWealth = sourceOfWealth;
        }
    }

    /**
     * Tax block. Its three Boolean fields can stay null, whereas primitive booleans would always
     * be written as true or false.
     */
    public static class TaxInfo {
        @SerializedName("CountryCode")
        public String countryCode;

        @SerializedName("TaxIDNumber")
        public String taxIdNumber;

        @SerializedName("UsaCitizen")
        public Boolean usaCitizen;

        @SerializedName("USATaxIDNumber")
        public String usaTaxIdNumber;

        /**
         * The key TaxResidentOutsideksausa does not match the field name; only the key reaches the
         * JSON.
         */
        @SerializedName("TaxResidentOutsideksausa")
        public Boolean taxResidentOutsideKsa;

        /**
         * Like the field above, a null value means the answer was never set.
         */
        @SerializedName("TaxNumberInCountryOutsideksa")
        public Boolean taxNumberInCountryOutsideKsa;

        public TaxInfo() {
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setTaxIdNumber(String taxIdNumber) {
            this.taxIdNumber = taxIdNumber;
        }

        public void setTaxNumberInCountryOutsideKsa(Boolean taxNumberInCountryOutsideKsa) {
            this.taxNumberInCountryOutsideKsa = taxNumberInCountryOutsideKsa;
        }

        public void setTaxResidentOutsideKsa(Boolean taxResidentOutsideKsa) {
            this.taxResidentOutsideKsa = taxResidentOutsideKsa;
        }

        public void setUsaCitizen(Boolean usaCitizen) {
            this.usaCitizen = usaCitizen;
        }

        public void setUsaTaxIdNumber(String usaTaxIdNumber) {
            this.usaTaxIdNumber = usaTaxIdNumber;
        }
    }

    /**
     * One address entry. Several setters store a placeholder instead of the value when
     * org.apache.commons.lang3.StringUtils.isEmpty accepts it.
     */
    public static class Address2 {
        @SerializedName("AddressType")
        public String addressType;

        @SerializedName("BuildingNumber")
        public String buildingNumber;

        @SerializedName("AdditionalNumber")
        public String additionalNumber;

        @SerializedName("StreetAddress")
        public String streetAddress;

        @SerializedName("Neighborhood")
        public String neighborhood;

        @SerializedName("UnitNumber")
        public String unitNumber;

        @SerializedName("City")
        public String city;

        @SerializedName("Region")
        public String region;

        @SerializedName("PostalCode")
        public String postalCode;

        @SerializedName("CountryCode")
        public String countryCode;

        public Address2() {
        }

        public void setAdditionalNumber(String additionalNumber) {
            // StringUtils.isEmpty is true for null and for an empty string but false for
            // whitespace, so an empty string stores a dash while a single space is stored as it
            // is.
            this.additionalNumber = org.apache.commons.lang3.StringUtils.isEmpty(additionalNumber)? "-" : additionalNumber;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }

        public void setBuildingNumber(String buildingNumber) {
            this.buildingNumber = org.apache.commons.lang3.StringUtils.isEmpty(buildingNumber)? "-" : buildingNumber;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = "SAU";
        }

        public void setNeighborhood(String neighborhood) {
            // An empty neighborhood gets the placeholder DEF instead of the dash used by the
            // number fields.
            this.neighborhood = org.apache.commons.lang3.StringUtils.isEmpty(neighborhood)? "DEF" : neighborhood;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setStreetAddress(String streetAddress) {
            this.streetAddress = streetAddress;
        }

        public void setUnitNumber(String unitNumber) {
            // Only the setters apply placeholders; assigning the public fields directly bypasses
            // them.
            this.unitNumber = org.apache.commons.lang3.StringUtils.isEmpty(unitNumber)? "-" : unitNumber;
        }
    }
}
