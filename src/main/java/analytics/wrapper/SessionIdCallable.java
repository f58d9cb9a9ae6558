/*
 * Same shape as AppInstanceIdCallable except the last step: call() passes the stored
 * FirebaseAnalytics to the static zza and returns that result's zzh(), possibly null, and any
 * exception reaches the caller.
 */
package analytics.wrapper;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class SessionIdCallable implements Callable {
    public final FirebaseAnalytics analytics;

    public SessionIdCallable(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    @Nullable
    public final Object call() throws Exception {
        return FirebaseAnalytics.zza(analytics).zzh();
    }
}
