package app.di;

import app.component.AppComponent3;
import app.core.ActivityComponent;
import app.inject.UcTokenListener;

/**
 * Registering by card (codes 11 and 13): the app.register.di graph, the token listener RegisterCredentials reads.
 * CommandDispatcher builds its own component for both codes, so this one serves FlowController alone.
 */
public interface RegisterCredentialsComponent extends UcTokenListener {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public AppComponent3 appComponent;
        public RegisterCredentialsModule module;

        public UcTokenListener build() {
            return app.register.di.DaggerRegisterComponent.builder().setAppComponent(activityComponent).setContextModule(module).build();
        }
    }
}
