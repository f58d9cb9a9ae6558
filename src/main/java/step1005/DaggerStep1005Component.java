package step1005;

import app.core.AppComponent;
import app.core.AppState;
import app.di17.ActivityInjector;

/**
 * The product flow's component for code 1005 (apply before login, from the login screen): the product use case registers with it to get
 * its view and gateway from app.di.products.
 */
public final class DaggerStep1005Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public Step1005Module module;

        public ActivityInjector build() {
            return app.di.products.ProductsComponentImpl.builder().setAppComponent(AppState.newActivityComponent()).setModule(module).build();
        }
    }
}
