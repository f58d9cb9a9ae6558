/*
 * Defers a lookup so it can run later or on another thread: call() passes the stored
 * FirebaseAnalytics to the static zza and returns that result's zzl(), which may be null.
 */
package analytics.wrapper;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final FirebaseAnalytics analytics;

    public AppInstanceIdCallable(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    @Nullable
    public final Object call() throws Exception {
        return FirebaseAnalytics.zza(analytics).zzl();
    }
}
