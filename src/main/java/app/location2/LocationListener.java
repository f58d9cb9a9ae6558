/*
 * Receives LocationTracker results: an accurate fix, a settings problem the user can resolve, or
 * an empty location batch.
 */
package app.location2;

import android.location.Location;

import com.google.android.gms.common.api.ResolvableApiException;

import models.ErrorItem;

import java.util.List;

public interface LocationListener {
    void onLocationChanged(Location location);
    void onResolutionRequired(ResolvableApiException e);
    void onLocationUnavailable();
    void onLocationsReceived(List<ErrorItem> list);
}
