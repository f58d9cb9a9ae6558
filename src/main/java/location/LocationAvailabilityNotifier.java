/*
 * Carries one LocationAvailability to a LocationCallback: LocationCallbackHolder creates one per
 * event and passes it to a ListenerHolder, which calls notifyListener with the registered
 * callback.
 */
package location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

public final class LocationAvailabilityNotifier
  implements ListenerHolder.Notifier<LocationCallback>
{
  public final LocationAvailability availability;

  public LocationAvailabilityNotifier(LocationCallbackHolder holder, LocationAvailability availability)
  {
    this.availability = availability;
  }

  @Override
  public final void notifyListener(LocationCallback callback)
  {
    callback.onLocationAvailability(availability);
  }

  /**
   * Empty: nothing is done when the callback can no longer be reached.
   */
  @Override
  public final void onNotifyListenerFailed() {}
}
