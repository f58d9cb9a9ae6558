package step1004;

import app.core.AppComponent;
import app.core.AppState;
import app.di17.ActivityInjector;

/**
 * The product flow's component for code 1004 (add a card, from the cards tab): the product use case registers with it to get
 * its view and gateway from app.di.products.
 */
public final class DaggerStep1004Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public Step1004Module module;

        public ActivityInjector build() {
            return app.di.products.ProductsComponentImpl.builder().setAppComponent(AppState.newActivityComponent()).setModule(module).build();
        }
    }
}
