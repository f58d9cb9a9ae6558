/*
 * Lets a zzcg act as an AppMeasurement.OnEventListener by forwarding each event to it unchanged.
 */
package analytics.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.tagmanager.zzcg;

public final class EventListenerAdapter implements AppMeasurement.OnEventListener {
    public final zzcg listener;

    /**
     * The AnalyticsBridge argument is not stored; only the listener is kept.
     */
    public EventListenerAdapter(AnalyticsBridge AnalyticsBridge, zzcg listener2) {
        this.listener = listener2;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        try {
            this.listener.onEvent(origin, name, params, timestamp);
        } catch (RemoteException e) {
            // The checked RemoteException is wrapped as the cause of an unchecked
            // IllegalStateException, so the failure reaches the caller of onEvent.
            throw new IllegalStateException(e);
        }
    }
}
