// Stand-in for play-services-location's fused location provider client: the fixes come from the
// device's android.location.LocationManager (the GPS provider for high accuracy, else the network
// provider). A request first gets the provider's last known fix, if it has one, then each new fix.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FusedLocationProviderClient {

    /** The device listener behind each callback, shared by all clients as the service is. */
    private static final Map<LocationCallback, LocationListener> LISTENERS = new ConcurrentHashMap<>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationListener listener = location -> {
            if (LISTENERS.containsKey(callback)) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }
        };
        LISTENERS.put(callback, listener);
        locationManager.requestLocationUpdates(provider, request.getInterval(), 0, listener, looper);
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            new Handler(looper).post(() -> listener.onLocationChanged(last));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = LISTENERS.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
