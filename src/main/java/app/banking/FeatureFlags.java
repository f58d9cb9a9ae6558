/*
 * Holds four on/off switches for the transfer menu, analytics tracking, root detection and
 * certificate pinning, as one lazily created shared instance. Its private constructor asks the
 * app's injection graph to fill the public fields, which FeatureFlagsMembersInjector does from
 * qualified providers, so the values are fixed when getInstance first runs.
 */
package app.banking;

import app.core.AppState;

import javax.inject.Inject;
import javax.inject.Named;

public class FeatureFlags {

    @Inject
    @Named("transfer menu feature")
    public boolean transferMenuEnabled;

    @Inject
    @Named("firebase analytics")
    public boolean firebaseAnalyticsEnabled;

    @Inject
    @Named("root detection")
    public boolean rootDetectionEnabled;

    @Inject
    @Named("certificate pinning")
    public boolean certificatePinningEnabled;

    public static FeatureFlags instance;

    private FeatureFlags() {
        AppState.get().inject(this);
    }

    public static FeatureFlags getInstance() {
        if(instance == null) {
            instance = new FeatureFlags();
        }

        return instance;
    }

    public boolean getTransferMenuEnabled() {
        return transferMenuEnabled;
    }

    /**
     * Reports the analytics flag.
     */
    public boolean isTrackingEnabled() {
        return firebaseAnalyticsEnabled;
    }

    public boolean getRootDetectionEnabled() {
        return rootDetectionEnabled;
    }

    public boolean getCertificatePinningEnabled() {
        return certificatePinningEnabled;
    }
}
