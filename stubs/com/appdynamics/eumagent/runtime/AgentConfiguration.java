// Stand-in for the AppDynamics monitoring agent (not served): its configuration, built and kept,
// nothing is monitored.
package com.appdynamics.eumagent.runtime;

import android.content.Context;

public final class AgentConfiguration {

    public final String appKey;
    public final Context context;
    public final String collectorUrl;
    public final boolean screenshotsEnabled;
    public final boolean loggingEnabled;

    AgentConfiguration(Builder builder) {
        appKey = builder.appKey;
        context = builder.context;
        collectorUrl = builder.collectorUrl;
        screenshotsEnabled = builder.screenshotsEnabled;
        loggingEnabled = builder.loggingEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        String appKey;
        Context context;
        String collectorUrl;
        boolean screenshotsEnabled;
        boolean loggingEnabled;

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withCollectorURL(String collectorUrl) {
            this.collectorUrl = collectorUrl;
            return this;
        }

        public Builder withScreenshotsEnabled(boolean enabled) {
            this.screenshotsEnabled = enabled;
            return this;
        }

        public Builder withLoggingEnabled(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        public AgentConfiguration build() {
            return new AgentConfiguration(this);
        }
    }
}
