/*
 * Delivers one Location to a LocationListener: LocationListenerHolder builds one per update, and
 * the ListenerHolder calls notifyListener with its registered listener; a failed notification is
 * ignored.
 */
package location;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

public final class LocationChangedNotifier
  implements ListenerHolder.Notifier<LocationListener>
{
  public final Location location;

  public LocationChangedNotifier(LocationListenerHolder holder, Location location)
  {
    this.location = location;
  }

  @Override
  public final void notifyListener(LocationListener listener)
  {
    listener.onLocationChanged(this.location);
  }

  @Override
  public final void onNotifyListenerFailed() {}
}
