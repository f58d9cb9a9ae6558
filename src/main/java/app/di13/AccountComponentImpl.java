/*
 * Assembles the account-loading graph from an ActivityComponent and an AccountsModule, and fills
 * LoadAccounts instances passed to onEvent. Providers chain in one direction: the activity holder
 * feeds the Navigator, and the Navigator feeds the AccountsListener repository. The repository, as
 * ItemAdapter<StatusCode>, then feeds the loader together with four ActivityComponent-backed
 * providers. Navigator, repository and loader are memoized with DoubleCheck, so each component
 * gives every injection the same instance of each. Construction goes through Builder, which
 * requires the ActivityComponent.
 */
package app.di13;

import android.content.Context;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import accounts.AccountsListener;
import app.banking.AccountRegistry;
import config.AppConfig;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import lib.ibm.model.Customer;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.LoadAccounts;

public final class AccountComponentImpl implements AccountComponent {

    public ActivityComponent dependencies;
    public AccountsModule module;
    /**
     * DoubleCheck-wrapped providers build their object on the first get() and return it
     * afterwards; the plain nested providers query the ActivityComponent on every call.
     */
    public Provider<Navigator> navigatorProvider;
    public Provider<AccountsListener<OwnAccount>> repositoryProvider;
    public PresenterProvider presenterProvider;
    public AccountModelProvider accountModelProvider;
    public ContextProvider contextProvider;
    public SessionProvider sessionProvider;
    public ResultFlowFactory observableFactory;
    public Provider<LoadAccounts.AccountsLoader> useCaseProvider;
    public ActivityRouterProvider useCaseFactory;

    public AccountComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is created after the ones it takes as arguments, because moving a line above
     * its input would pass a still-null field. Nothing is resolved here; objects are built on the
     * first get().
     */
    public final void initialize(final Builder builder) {
        this.dependencies = builder.dependencies;
        this.module = builder.module;
        useCaseFactory = new ActivityRouterProvider(builder.dependencies);
        this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builder.module, this.useCaseFactory));
        this.repositoryProvider =
                DoubleCheck.provider(
                        RepositoryFactory.create(builder.module, this.navigatorProvider));
        this.presenterProvider =
                new PresenterProvider(builder.dependencies);
        this.accountModelProvider =
                new AccountModelProvider(builder.dependencies);
        this.contextProvider =
                new ContextProvider(builder.dependencies);
        this.sessionProvider =
                new SessionProvider(builder.dependencies);
        this.observableFactory =
                ResultFlowFactory.create(builder.module, this.repositoryProvider);
        // Memoized, so every LoadAccounts injected by this component shares one
        // LoadCasaAccountsUseCase, built from what the ActivityComponent returned at the first
        // get().
        this.useCaseProvider =
                DoubleCheck.provider(LoadCasaAccountsFactory
                        .create(builder.module, presenterProvider, accountModelProvider, contextProvider, sessionProvider, observableFactory));
    }

    @Override
    public void onEvent(LoadAccounts useCase) {
        injectLoadAccounts(useCase);
    }

    public final LoadAccounts.AccountsView createResultHandler() {
        // Passes the memoized repository to the module's binding, so the view is the same
        // AccountsListener that the loader receives as its ItemAdapter.
        return ResultHandlerFactory.provideResultHandler(module, repositoryProvider.get());
    }

    /**
     * Fills four fields in place and returns the same instance. component and exceptionHandler
     * come from the ActivityComponent and throw NullPointerException if either getter returns
     * null; the first call also triggers building the loader and its inputs.
     */
    @CanIgnoreReturnValue
    public final LoadAccounts injectLoadAccounts(LoadAccounts instance) {
        instance.component = Preconditions
                .checkNotNull(dependencies.system(), "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = Preconditions
                .checkNotNull(dependencies.getUncaughtExceptionHandler(),
                        "Cannot return null from a non-@Nullable component method");
        instance.view = createResultHandler();
        instance.loader = useCaseProvider.get();
        return instance;
    }

    /**
     * Setters reject null with NullPointerException, so a field stays null only if its setter is
     * never called.
     */
    public static final class Builder {
        public ActivityComponent dependencies;
        public AccountsModule module;

        private Builder() {
        }

        public Builder setDependencies(ActivityComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public Builder setModule(AccountsModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public AccountComponent build() {
            // A missing module falls back to a default AccountsModule, whereas a missing
            // ActivityComponent raises IllegalStateException because every
            // ActivityComponent-backed provider would hold null.
            if (module == null) {
                this.module = new AccountsModule();
            }
            if (dependencies == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new AccountComponentImpl(this);
        }
    }

    /**
     * Each nested provider forwards to one ActivityComponent getter on every get(), without
     * caching, and throws NullPointerException on a null result; this one yields the
     * AccountRegistry.
     */
    public static class PresenterProvider implements Provider<AccountRegistry> {
        public final ActivityComponent dependencies;

        public PresenterProvider(ActivityComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AccountRegistry get() {
            return Preconditions
                    .checkNotNull(dependencies.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Yields the Customer returned by getDeviceInfo().
     */
    public static class AccountModelProvider implements Provider<Customer> {
        public final ActivityComponent dependencies;

        public AccountModelProvider(ActivityComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Customer get() {
            return Preconditions.checkNotNull(dependencies.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ContextProvider implements Provider<Context> {
        public final ActivityComponent dependencies;

        public ContextProvider(ActivityComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(dependencies.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class SessionProvider implements Provider<AppConfig> {
        public final ActivityComponent dependencies;

        public SessionProvider(ActivityComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AppConfig get() {
            return Preconditions.checkNotNull(dependencies.getAppConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Yields the ActivityHolder that the module's Navigator wraps and falls back to.
     */
    public static class ActivityRouterProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final ActivityComponent dependencies;

        public ActivityRouterProvider(ActivityComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(dependencies.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
