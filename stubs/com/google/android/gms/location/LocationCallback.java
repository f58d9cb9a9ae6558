// Stand-in for play-services-location's LocationCallback: receives the fixes of the fused location
// client.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
