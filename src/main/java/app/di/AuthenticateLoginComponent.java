package app.di;

import app.core.ActivityComponent;
import app.core.AppComponent;
import app.di17.DaggerLoginComponent;
import app.inject.AuthenticateLoginListener;

/**
 * Component of the login flow (code 7), built by FlowController.enterState from the flow's two
 * parents: the login graph of app.di17.
 */
public interface AuthenticateLoginComponent extends AuthenticateLoginListener {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public AppComponent appComponent;
        public AuthenticateLoginModule module;

        public AuthenticateLoginListener build() {
            return DaggerLoginComponent.builder()
                    .appComponent(activityComponent)
                    .networkComponent(appComponent)
                    .loginModule(module)
                    .build();
        }
    }
}
