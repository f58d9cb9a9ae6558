/*
 * Bridges location events to a LocationCallback kept in a ListenerHolder: each availability change
 * or location result is wrapped in a new notifier object and passed to holder.notifyListener, and
 * clear() empties the ListenerHolder so it stops holding the callback.
 */
package location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzv;

public final class LocationCallbackHolder
  extends zzv
{
  public final ListenerHolder<LocationCallback> holder;

  public LocationCallbackHolder(ListenerHolder<LocationCallback> holder)
  {
    this.holder = holder;
  }

  public final synchronized void clear()
  {
    this.holder.clear();
  }

  @Override
  public final void onLocationAvailability(LocationAvailability availability)
  {
    this.holder.notifyListener(new LocationAvailabilityNotifier(this,availability));
  }

  @Override
  public final void onLocationResult(LocationResult result)
  {
    this.holder.notifyListener(new LocationResultNotifier(this,result));
  }
}
