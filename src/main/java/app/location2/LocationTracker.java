/*
 * Finds one accurate device location. startTracking asks the fused provider for high-accuracy
 * updates every second on the main looper, and separately checks location settings. If those
 * settings need user action, the listener gets onResolutionRequired. For each batch, the callback
 * reads the first location; an empty batch reports onLocationUnavailable. Fixes coarser than 100 m
 * are skipped and updates continue. The first fix within 100 m stops updates and goes to
 * onLocationChanged. A listener must be set before startTracking, since callbacks use it without a
 * null check.
 */
package app.location2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

public class LocationTracker {
    public final Context context;
    public LocationListener listener;
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (!locationResult.getLocations().isEmpty()) {
                Location location = locationResult.getLocations().get(0);
                // Accuracy is in meters. For example, a 150 m fix is ignored and tracking
                // continues, while an 80 m fix ends it.
                if (location.hasAccuracy() && location.getAccuracy() <= 100) {
                    // Updates are removed before the listener hears of the fix, so tracking ends
                    // after the first accurate one.
                    stopLocationUpdates();
                    // Location is accurate
                    location.hasAccuracy();
                    location.getAccuracy();
                    location.getLatitude();
                    location.getLongitude();

                    listener.onLocationChanged(location);
                }
            } else {
                listener.onLocationUnavailable();
            }
        }
    };

    public LocationTracker(Context context) {
        this.context = context;
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    private void handleSettingsResult(Task<LocationSettingsResponse> task) {
    try {
        // Rethrows a failed settings check as ApiException; on success nothing is reported.
        task.getResult(ApiException.class);
        // Location settings are satisfied
    } catch (ApiException exception) {
        // Location settings are not satisfied, trigger the resolution
        if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
            listener.onResolutionRequired(resolvableApiException);
        }
    }
}

/**
 * Permission is not checked here: the caller must already hold location permission, or
 * requestLocationUpdates throws SecurityException.
 */
@SuppressLint("MissingPermission")
public void startTracking() {
    FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.context);
    LocationRequest locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    // Both the normal and the fastest interval are 1000 ms, so fixes arrive about once a second
    // until one is accurate enough.
    locationRequest.setInterval(1000);
    locationRequest.setFastestInterval(1000);

    fusedLocationClient.requestLocationUpdates(locationRequest,
            locationCallback, Looper.getMainLooper());

    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest);

    // Asks the settings check to present the location prompt as required rather than optional.
    builder.setAlwaysShow(true);

    SettingsClient settingsClient = LocationServices.getSettingsClient(this.context);
    settingsClient.checkLocationSettings(builder.build()).addOnCompleteListener(this::handleSettingsResult);
}
    public final void stopLocationUpdates() {
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.context);
        // Removal works by callback identity, so it must be the same locationCallback instance
        // that startTracking registered.
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

}
