package step63;

import app.core.AppComponent;
import app.core.AppState;
import app.inject.UcDataListener;

/**
 * Code 63: the deposits and loans graph of LoadAccounts,
 * the data listener it reads under the run's path.
 */
public final class DaggerStep63Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public Step63Module module;

        public UcDataListener build() {
            return app.accounts3.AccountsComponentImpl.builder().setDependencies(AppState.newActivityComponent()).build();
        }
    }
}
