/*
 * Gson-mapped postal address with seven string fields. Each field is bound to the JSON key of the
 * same name and has a plain getter and setter. No field is checked or normalised, so any value,
 * null included, passes through as given. CardReissueRequest embeds this type as the delivery
 * address of a reissued card.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

public class Address2 {
    @SerializedName("postalCode")
    public String postalCode;

    @SerializedName("city")
    public String city;

    @SerializedName("region")
    public String region;

    @SerializedName("street")
    public String street;

    @SerializedName("unitNumber")
    public String unitNumber;

    /**
     * Like every field here it is kept as a string, so its text is passed through without numeric
     * parsing and no leading zeros are lost.
     */
    @SerializedName("additionalNumbers")
    public String additionalNumbers;

    @SerializedName("buildingNumber")
    public String buildingNumber;

    public String getAdditionalNumbers() {
        return this.additionalNumbers;
    }

    public String getBuildingNumber() {
        return this.buildingNumber;
    }

    public String getCity() {
        return this.city;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public String getRegion() {
        return this.region;
    }

    public String getStreet() {
        return this.street;
    }

    public String getUnitNumber() {
        return this.unitNumber;
    }

    public void setAdditionalNumbers(String str) {
        this.additionalNumbers = str;
    }

    public void setBuildingNumber(String str) {
        this.buildingNumber = str;
    }

    public void setCity(String str) {
        this.city = str;
    }

    public void setPostalCode(String str) {
        this.postalCode = str;
    }

    public void setRegion(String str) {
        this.region = str;
    }

    public void setStreet(String str) {
        this.street = str;
    }

    public void setUnitNumber(String str) {
        this.unitNumber = str;
    }
}
