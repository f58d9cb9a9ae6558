/*
 * Reports whether device location is switched on, using the single system setting on Android 9
 * (API 28) and later.
 */
package app.location;

import androidx.annotation.NonNull;

import android.location.LocationManager;
import android.os.Build;

public final class LocationUtils {
    private LocationUtils() {
    }

    public static boolean isLocationEnabled(@NonNull LocationManager service) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return service.isLocationEnabled();
        }

        // Before API 28, location counts as on if either the network provider or the GPS provider
        // is enabled.
        return service.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
               service.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
