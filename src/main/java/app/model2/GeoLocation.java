/*
 * Abstract place record holding an address, latitude, longitude and label with plain accessors;
 * subclasses supply distanceBetween, which takes a latitude and longitude and returns a float
 * distance.
 */
package app.model2;

import lib.ibm.model.Address;

public abstract class GeoLocation {

    public Address address;
    /**
     * Coordinates are 0.0 until set, and the setters store any value without a range check.
     */
    public double longitude;
    public double latitude;

    public String label;


    public abstract float distanceBetween(double lat, double lng);

    public Address getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLabel() {
        return label;
    }

    public void setAddress(Address aAddress) {
        address = aAddress;
    }

    public void setLatitude(double aLatitude) {
        latitude = aLatitude;
    }

    public void setLongitude(double aLongitude) {
        longitude = aLongitude;
    }

    public void setLabel(String aLabel) {
        label = aLabel;
    }
}
