/*
 * build returns a SecondaryComponentImpl made from the builder's ActivityComponent and module. The
 * result is typed as a SubscriberInjector, not as a TransactionHistoryComponent, so callers see
 * only the injector's methods.
 */
package app.di;

import app.core.ActivityComponent;
import app.di.steps.SecondaryComponentImpl;
import app.di17.SubscriberInjector;

/**
 * Loading older transactions (code 91): the app.di.steps graph, read by TransactionHistoryUseCase
 * through AppState.
 */
public interface TransactionHistoryComponent extends SubscriberInjector {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public TransactionHistoryModule module;

        public SubscriberInjector build() {
            return SecondaryComponentImpl.builder().setAppComponent(activityComponent).setModule(module).build();
        }
    }
}
