/*
 * Lets a zzcj act as an AppMeasurement.EventInterceptor by forwarding each intercepted event to it
 * unchanged.
 */
package analytics.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.tagmanager.zzcj;

public final class EventInterceptorAdapter implements AppMeasurement.EventInterceptor {
    public final zzcj interceptor;

    /**
     * The AnalyticsBridge argument is not stored; only the interceptor is kept.
     */
    public EventInterceptorAdapter(AnalyticsBridge AnalyticsBridge, zzcj interceptor2) {
        this.interceptor = interceptor2;
    }

    @Override
    public final void interceptEvent(String origin, String name, Bundle params, long timestamp) {
        try {
            this.interceptor.interceptEvent(origin, name, params, timestamp);
        } catch (RemoteException e) {
            // The checked RemoteException is wrapped as the cause of an unchecked
            // IllegalStateException, so the failure still reaches the caller of interceptEvent.
            throw new IllegalStateException(e);
        }
    }
}
