/*
 * Routes location updates to a LocationListener kept in a ListenerHolder: onLocationChanged wraps
 * each Location in a LocationChangedNotifier and hands it to the holder. Both methods synchronize
 * on this object, so clear() cannot run while an update is being handed over.
 */
package location;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.zzy;

public final class LocationListenerHolder
  extends zzy
{
  public final ListenerHolder<LocationListener> holder;

  public LocationListenerHolder(ListenerHolder<LocationListener> holder)
  {
    this.holder = holder;
  }

  public final synchronized void clear()
  {
    this.holder.clear();
  }

  @Override
  public final synchronized void onLocationChanged(Location location)
  {
    this.holder.notifyListener(new LocationChangedNotifier(this,location));
  }
}
