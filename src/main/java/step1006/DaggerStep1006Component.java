package step1006;

import app.core.AppComponent;
import app.core.AppState;
import app.di17.ActivityInjector;

/**
 * The product flow's component for code 1006 (from the products tab): the product use case registers with it to get
 * its view and gateway from di4.
 */
public final class DaggerStep1006Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public Step1006Module module;

        public ActivityInjector build() {
            return di4.ComponentImpl.builder().setDependency(AppState.newActivityComponent()).setModule(module).build();
        }
    }
}
