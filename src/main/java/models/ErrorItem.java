package models;

import android.location.Location;

import app.model2.GeoLocation;

import lib.ibm.model.Country;

/**
 * A point on the locations map: a branch, an ATM or the user's own position.
 */
public class ErrorItem extends GeoLocation {

    /** The working days as the location service sends them (its "country" value). */
    public Country country;

    /** Metres from this point to the given one. */
    @Override
    public float distanceBetween(double lat, double lng) {
        float[] results = new float[1];
        Location.distanceBetween(getLatitude(), getLongitude(), lat, lng, results);
        return results[0];
    }

    public float distanceTo(double lat, double lng) {
        return distanceBetween(lat, lng);
    }

    public Country getWorkingDays() {
        return country;
    }
}
