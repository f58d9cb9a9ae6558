package step12;

import app.core.ActivityComponent;
import app.core.AppComponent;
import app.di20.ComponentImpl;
import app.di20.OtpComponent;

/**
 * The one-time-code flow's component (code 12): the OTP use case gets its members from app.di20,
 * on the session and network graphs.
 */
public final class DaggerStep12Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public ActivityComponent sessionComponent;
        public Step12Module module;

        public OtpComponent build() {
            return ComponentImpl.builder()
                    .appComponent(sessionComponent)
                    .otpDependency(appComponent)
                    .module(module)
                    .build();
        }
    }
}
