/*
 * Holds one postal address as public mutable fields with getters and setters, two ways to copy it,
 * and value equality. The copy constructor carries every field across, while copyOf carries a
 * subset. Both assign references, so the City, Country, Region and Area objects are shared with
 * the source, not duplicated. equals and hashCode use the same eleven fields and leave out
 * coordinates, landmark and address type, so two addresses that differ only in those still compare
 * equal.
 */
package lib.ibm.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class Address implements Serializable {

    /**
     * addressType and unitType stay null, not NONE, until their setters run.
     */
    public enum Type { PRESENT, PERMANENT, NONE }
    public enum UnitType { APARTMENT, HOUSE, OFFICE, NONE }

    public String addressLine;
    public Area area;
    public City city;
    public Country country;
    public String postalCode;
    public String district;
    public String street;
    public String buildingName;
    /**
     * Default to 0.0 when never set; neither coordinate takes part in equals or hashCode.
     */
    public double latitude;
    public double longitude;
    public String landmark;
    public String note;
    public Address.Type addressType;
    public Region region;
    public Address.UnitType unitType;

    /**
     * Returns a detached copy of the given address, or null when it is null. Coordinates,
     * landmark, area and address type are not copied.
     */
    public static Address copyOf(Address original) {
        // Starting from null means a null original returns null and nothing is allocated.
        Address address = null;
        if (original != null) {
            address = new Address();
            address.addressLine = original.getAddressLine();
            address.city = original.getCity();
            address.country = original.getCountry();
            address.postalCode = original.getPostalCode();
            address.district = original.getDistrict();
            address.street = original.getStreet();
            address.buildingName = original.getBuildingName();
            address.region = original.getRegion();
            address.note = original.getNote();
            // Area is skipped here but compared by equals, so copying an address whose area is set
            // gives a copy that is not equal to its source.
            address.unitType = original.getUnitType();
        }
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public Region getRegion() {
        return region;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public Type getAddressType() {
        return addressType;
    }

    public String getStreet() {
        return street;
    }

    public UnitType getUnitType() {
        return unitType;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public Area getArea() {
        return area;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getDistrict() {
        return district;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    @Override
    public boolean equals(@NonNull Object obj) {
        // Begins with super.equals, which for this class is Object identity. For any Address
        // argument that result is replaced by a field-by-field comparison in which two null fields
        // count as equal. For other types the identity result stands.
        boolean comparedEqual = super.equals(obj);
        if (obj instanceof Address) {
            Address address = (Address) obj;
            comparedEqual = Objects.equals(this.addressLine, address.getAddressLine());
            comparedEqual &= Objects.equals(this.area, address.getArea());
            comparedEqual &= Objects.equals(this.city, address.getCity());
            comparedEqual &= Objects.equals(this.country, address.getCountry());
            comparedEqual &= Objects.equals(this.postalCode, address.getPostalCode());
            comparedEqual &= Objects.equals(this.district, address.getDistrict());
            comparedEqual &= Objects.equals(this.street, address.getStreet());
            comparedEqual &= Objects.equals(this.buildingName, address.getBuildingName());
            comparedEqual &= Objects.equals(this.region, address.getRegion());
            comparedEqual &= Objects.equals(this.note, address.getNote());
            comparedEqual &= Objects.equals(this.unitType, address.getUnitType());
        }
        return comparedEqual;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal addresses give equal hashes.
        // Changing one of these public fields while the address sits in a hash set or map changes
        // its hash.
        return Objects.hash(addressLine, area, city, country, postalCode, district, street,
                buildingName, region, note, unitType);
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setAddressType(Type addressType) {
        this.addressType = addressType;
    }

    public City getCity() {
        return city;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setUnitType(UnitType unitType) {
        this.unitType = unitType;
    }

    public Country getCountry() {
        return country;
    }

    public String getNote() {
        return note;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Copies all fifteen fields, including the coordinates, landmark, area and address type that
     * copyOf leaves at their defaults. A null argument throws NullPointerException on the first
     * read.
     */
    public Address(@NonNull Address address) {
        this.addressLine = address.addressLine;
        this.city = address.city;
        this.country = address.country;
        this.postalCode = address.postalCode;
        this.district = address.district;
        this.landmark = address.landmark;
        this.latitude = address.latitude;
        this.longitude = address.longitude;
        this.street = address.street;
        this.buildingName = address.buildingName;
        this.region = address.region;
        this.addressType = address.addressType;
        this.area = address.area;
        this.note = address.note;
        this.unitType = address.unitType;
    }

    /**
     * Leaves every field at its default: null references and 0.0 coordinates.
     */
    public Address() {
    }
}
