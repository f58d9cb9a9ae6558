package step1007;

import app.core.AppComponent;
import app.core.AppState;
import app.di17.ActivityInjector;

/**
 * The product flow's component for code 1007 (from the more tab): the product use case registers with it to get
 * its view and gateway from app.injection2.
 */
public final class DaggerStep1007Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public Step1007Module module;

        public ActivityInjector build() {
            return app.injection2.DaggerAppComponent.builder().dependencies(AppState.newActivityComponent()).module(module).build();
        }
    }
}
