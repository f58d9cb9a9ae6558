package step2;

import app.core.AppComponent;
import app.core.AppState;
import app.inject.UcDataListener;

/**
 * Code 2 (and 5): the cards graph of LoadAccounts,
 * the data listener it reads under the run's path.
 */
public final class DaggerStep2Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public Step2Module module;

        public UcDataListener build() {
            return app.di16.AppComponentImpl.builder().setDependencies(AppState.newActivityComponent()).build();
        }
    }
}
