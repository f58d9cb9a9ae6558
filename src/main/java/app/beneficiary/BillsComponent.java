/*
 * Assembles the beneficiary feature's object graph and injects it into AddBeneficiary instances.
 * The Builder collects an AppModule and an ActivityComponent, initialize turns them into a chain
 * of providers, and onEvent fills an incoming AddBeneficiary's fields from those providers.
 * Module-backed providers are wrapped in DoubleCheck, so each yields one instance per component,
 * while the small nested providers re-read the ActivityComponent on every get.
 */
package app.beneficiary;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import config.AppConfig;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiary;

import navigation.Navigator;

public final class BillsComponent implements AppComponent {
    /**
     * Kept for injectMembers, which reads the system component and exception handler directly from
     * it.
     */
    public ActivityComponent appDependencies;

    /**
     * Wraps activityComponent.getActivityHolder(); the router factory receives this provider, and
     * DoubleCheck keeps the resulting navigator for the component's lifetime.
     */
    public ActivityHolderProvider activityHolderProvider;

    public Provider<Navigator> moduleRouterProvider;

    public Provider<BeneficiaryPresenter> modulePresenterProvider;
    public AppConfigProvider appConfigProvider;
    public UseCaseProvider useCaseProvider;

    public Provider<AddBeneficiary.BeneficiaryPresenter> moduleInteractorProvider;

    public AccountRegistryProvider accountRegistryProvider;
    public Provider<ItemAdapter<StatusCode>> moduleControllerProvider;

    public Provider<AddBeneficiary.BeneficiaryDataSource> beneficiaryUseCaseProvider;

    public ContextProvider contextProvider;

    public Provider<AddBeneficiary.BeneficiaryValidator> moduleHandlerProvider;

    public Provider<AddBeneficiary.PayingAccountsChecker> contextUseCaseProvider;

    /**
     * Construction needs a Builder, and initialize does all the wiring before the component is
     * returned.
     */
    public BillsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onEvent(AddBeneficiary obj) {
        // Every AddBeneficiary passed here gets the same scoped presenter, validator, data source
        // and checker, since those providers cache their first result.
        injectMembers(obj);
    }

    /**
     * Order matters: each provider is created after the providers it receives. For example, the
     * presenter provider needs the router, config and runner providers, and the next three
     * providers all take modulePresenterProvider.
     */
    public final void initialize(final Builder builder) {
        this.appDependencies = builder.appDependencies;
        this.activityHolderProvider = new ActivityHolderProvider(builder.appDependencies);
        this.moduleRouterProvider = DoubleCheck.provider(new ModuleRouterFactory(builder.appModule, activityHolderProvider));
        this.appConfigProvider = new AppConfigProvider(builder.appDependencies);
        this.useCaseProvider = new UseCaseProvider(builder.appDependencies);
        this.modulePresenterProvider = DoubleCheck.provider(new ModulePresenterFactory(builder.appModule, moduleRouterProvider, appConfigProvider, useCaseProvider));
        this.moduleInteractorProvider = DoubleCheck.provider(new ModuleInteractorFactory(builder.appModule, modulePresenterProvider));
        // Going by field types rather than factory names, moduleHandlerProvider yields the
        // validator and moduleControllerProvider yields the item adapter.
        this.moduleHandlerProvider = DoubleCheck.provider(new ModuleControllerFactory(builder.appModule, modulePresenterProvider));
        this.accountRegistryProvider = new AccountRegistryProvider(builder.appDependencies);
        this.moduleControllerProvider = DoubleCheck.provider(new ModuleHandlerFactory(builder.appModule, modulePresenterProvider));
        // The data source gets moduleControllerProvider, so its item adapter is the component's
        // cached adapter rather than a new object.
        this.beneficiaryUseCaseProvider = DoubleCheck.provider(new BeneficiaryUseCaseFactory(builder.appModule, accountRegistryProvider, moduleControllerProvider));
        this.contextProvider = new ContextProvider(builder.appDependencies);
        this.contextUseCaseProvider = DoubleCheck.provider(new ContextUseCaseFactory(builder.appModule, accountRegistryProvider, contextProvider));
    }

    @CanIgnoreReturnValue
    public final AddBeneficiary injectMembers(AddBeneficiary instance) {
        // Both component-method values are checked for null at injection time, so a null from
        // ActivityComponent throws NullPointerException here rather than later.
        instance.component = Preconditions.checkNotNull(appDependencies.system(), "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = Preconditions.checkNotNull(appDependencies.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        // The first get() on each DoubleCheck provider builds its object; later injections reuse
        // it.
        instance.presenter = moduleInteractorProvider.get();
        instance.validator = moduleHandlerProvider.get();
        instance.dataSource = beneficiaryUseCaseProvider.get();
        instance.checker = contextUseCaseProvider.get();
        return instance;
    }

    /**
     * Each nested provider forwards to one ActivityComponent method and rejects null with
     * NullPointerException; none of them caches.
     */
    public static class ActivityHolderProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final ActivityComponent activityComponent;

        public ActivityHolderProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(activityComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ContextProvider implements Provider<Context> {
        public final ActivityComponent activityComponent;

        public ContextProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class AccountRegistryProvider implements Provider<AccountRegistry> {
        public final ActivityComponent activityComponent;

        public AccountRegistryProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public AccountRegistry get() {
            return Preconditions.checkNotNull(activityComponent.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class UseCaseProvider implements Provider<UseCaseRunner<StatusCode>> {
        public final ActivityComponent activityComponent;

        public UseCaseProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public UseCaseRunner<StatusCode> get() {
            // The use-case runner handed to the presenter comes from here, and each get() asks
            // ActivityComponent again.
            return Preconditions.checkNotNull(activityComponent.getStatusUseCase(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class AppConfigProvider implements Provider<AppConfig> {
        public final ActivityComponent activityComponent;

        public AppConfigProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public AppConfig get() {
            return Preconditions.checkNotNull(activityComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        public AppModule appModule;

        public ActivityComponent appDependencies;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // Passing null throws NullPointerException at once instead of leaving the field unset.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder appDependencies(ActivityComponent appDependencies) {
            this.appDependencies = Preconditions.checkNotNull(appDependencies);
            return this;
        }

        /**
         * A missing module is replaced by a new AppModule, since it takes no constructor
         * arguments. A missing ActivityComponent cannot be created here and fails with an
         * IllegalStateException naming that interface.
         */
        public AppComponent build() {
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            if (appDependencies == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new BillsComponent(this);
        }
    }
}
