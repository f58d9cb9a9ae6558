package step3;

import app.core.AppComponent;
import app.core.AppState;
import app.inject.UcDataListener;

/**
 * Code 3 (and 6): the current and savings accounts graph of LoadAccounts,
 * the data listener it reads under the run's path.
 */
public final class DaggerStep3Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public Step3Module module;

        public UcDataListener build() {
            return app.di13.AccountComponentImpl.builder().setDependencies(AppState.newActivityComponent()).build();
        }
    }
}
