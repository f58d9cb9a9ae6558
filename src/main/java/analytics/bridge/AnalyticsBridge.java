/*
 * Adapts an AppMeasurement instance to the zzcn base type by forwarding each overridden call to
 * it. Event logging and user-property reads pass straight through. The two zza overloads wrap the
 * given zzcj or zzcg in EventInterceptorAdapter or EventListenerAdapter before registering it, so
 * AppMeasurement callbacks reach that object.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.tagmanager.zzcg;
import com.google.android.gms.tagmanager.zzcj;
import com.google.android.gms.tagmanager.zzcn;

import java.util.Map;

public final class AnalyticsBridge extends zzcn {
    /**
     * Every override delegates to this instance, which is set once in the constructor.
     */
    public final AppMeasurement measurement;

    public AnalyticsBridge(AppMeasurement measurement2) {
        this.measurement = measurement2;
    }

    @Override
    public final void logEventInternalNoInterceptor(String origin, String name, Bundle params, long timestamp) {
        this.measurement.logEventInternalNoInterceptor(origin, name, params, timestamp);
    }

    @Override
    public final void zza(zzcj interceptor) {
        this.measurement.setEventInterceptor(new EventInterceptorAdapter(this, interceptor));
    }

    @Override
    public final Map<String, Object> zzib() {
        return this.measurement.getUserProperties(true);
    }

    @Override
    public final void zza(zzcg listener) {
        this.measurement.registerOnMeasurementEventListener(new EventListenerAdapter(this, listener));
    }
}
