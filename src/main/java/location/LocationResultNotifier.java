/*
 * Delivers one LocationResult to a LocationCallback: created by LocationCallbackHolder for each
 * result and run by the ListenerHolder against its registered callback; failed notifications are
 * dropped.
 */
package location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationResultNotifier
  implements ListenerHolder.Notifier<LocationCallback>
{
  public final LocationResult result;

  public LocationResultNotifier(LocationCallbackHolder holder, LocationResult result)
  {
    this.result = result;
  }

  @Override
  public final void notifyListener(LocationCallback callback)
  {
    callback.onLocationResult(this.result);
  }

  @Override
  public final void onNotifyListenerFailed() {}
}
