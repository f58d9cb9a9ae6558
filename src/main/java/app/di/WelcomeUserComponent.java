package app.di;

import app.core.ActivityComponent;
import app.di17.UserComponent;
import app.inject.WelcomeUserListener;

/**
 * The welcome flow (code 76), registered by the flow controller as the welcome-user listener.
 */
public interface WelcomeUserComponent extends WelcomeUserListener {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public WelcomeUserModule module;

        public WelcomeUserListener build() {
            return UserComponent.builder()
                    .component(activityComponent)
                    .module(module)
                    .build();
        }
    }
}
