package app.di;

import app.core.ActivityComponent;
import app.inject.UcDataListener;

/**
 * The load-accounts flows (codes 68, 69, 90), registered by the flow controller as the data
 * listener the LoadAccounts use case reads; the module's code picks the accounts graph.
 */
public interface LoadAccountsComponent extends UcDataListener {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public LoadAccountsModule module;

        public UcDataListener build() {
            switch (module.code.getCode()) {
                case 69:
                    // cards (app.di16)
                    return app.di16.AppComponentImpl.builder().setDependencies(activityComponent).build();
                case 90:
                    // deposits and loans (app.accounts3)
                    return app.accounts3.AccountsComponentImpl.builder().setDependencies(activityComponent).build();
                default:
                    // 68, after login: the current and savings accounts (app.di13)
                    return app.di13.AccountComponentImpl.builder().setDependencies(activityComponent).build();
            }
        }
    }
}
