/*
 * Wires the add-beneficiary dependencies and injects them into an AddBeneficiary instance. The
 * Builder collects a UiModule and an ActivityComponent, and build() creates the component.
 * initialize then links the providers: small nested adapters read values from the
 * ActivityComponent, and the factory classes, wrapped in DoubleCheck, call UiModule and keep their
 * first result. Nothing is constructed until onEvent runs injectFields, which fills six fields of
 * the target. One cached use case backs the presenter, the validator and the item adapter, so all
 * three receive the same object.
 */
package di3;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary.add.AddBeneficiaryUseCase;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import config.AppConfig;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiary;

public final class UiComponentImpl implements UiComponent {

    public ActivityComponent appComponent;
    public ActivityNavigatorProvider adapterFactory;
    public Provider<Navigator> navigatorProvider;
    public AnalyticsProvider apiFactory;
    public Provider<AddBeneficiaryUseCase> repositoryProvider;
    public Provider<AddBeneficiary.BeneficiaryPresenter> screenProvider;
    public Provider<AddBeneficiary.BeneficiaryValidator> serviceProvider;
    public ServiceBridgeProvider serviceBridgeProvider;
    public ContextProvider contextProvider;
    public Provider<ItemAdapter<StatusCode>> eventProvider;
    public Provider<AddBeneficiary.BeneficiaryDataSource> adapterProvider;
    public Provider<AddBeneficiary.PayingAccountsChecker> navigationProvider;

    public UiComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is handed to later factories by reference, so creating one after the factories
     * that use it would pass them null and fail on the first get(). Every DoubleCheck wrapper
     * memoizes its factory's result, which gives one navigator, one use case and one instance of
     * each object built on them per component.
     */
    public final void initialize(final Builder builder) {
        this.appComponent = builder.coreComponent;
        this.adapterFactory = new ActivityNavigatorProvider(builder.coreComponent);
        this.navigatorProvider = DoubleCheck.provider(new NavigatorFactory(builder.uiModule, adapterFactory));
        this.apiFactory = new AnalyticsProvider(builder.coreComponent);
        this.repositoryProvider = DoubleCheck.provider(new RepositoryFactory(builder.uiModule, navigatorProvider, apiFactory));
        this.screenProvider = DoubleCheck.provider(new UcStoreFactory(builder.uiModule, repositoryProvider));
        this.serviceProvider = DoubleCheck.provider(new UcTrackerFactory(builder.uiModule, repositoryProvider));
        this.serviceBridgeProvider = new ServiceBridgeProvider(builder.coreComponent);
        this.contextProvider = new ContextProvider(builder.coreComponent);
        this.eventProvider = DoubleCheck.provider(new SourceFactory(builder.uiModule, repositoryProvider));
        // The data source receives the use case, through eventProvider, as its item adapter,
        // together with the AccountRegistry, Context and AppConfig read from the component.
        this.adapterProvider = DoubleCheck.provider(
                UcConnectorFactory.create(builder.uiModule, serviceBridgeProvider, contextProvider, apiFactory,
                        eventProvider));
        this.navigationProvider =
                DoubleCheck.provider(CoreAdapterFactory.create(builder.uiModule, serviceBridgeProvider, contextProvider));
    }

    @Override
    public void onEvent(AddBeneficiary target) {
        injectFields(target);
    }

    @CanIgnoreReturnValue
    public final AddBeneficiary injectFields(AddBeneficiary instance) {
        // These two values come straight from the ActivityComponent. A null from either method
        // stops injection with a NullPointerException before any screen object is built.
        instance.component = Preconditions.checkNotNull(appComponent.system(),
                "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(),
                "Cannot return null from a non-@Nullable component method");
        // The first get() builds the navigator and the use case, and the next two calls return
        // that cached use case under other interfaces.
        instance.presenter = screenProvider.get();
        instance.validator = serviceProvider.get();
        // Only these last two fields hold objects distinct from the use case. A repeated injection
        // on the same component gets the instances created the first time.
        instance.dataSource = adapterProvider.get();
        instance.checker = navigationProvider.get();
        return instance;
    }

    public static final class Builder {
        public UiModule uiModule;
        public ActivityComponent coreComponent;

        private Builder() {
        }

        public Builder uiModule(UiModule uiModule) {
            // Passing null throws a NullPointerException at once, instead of deferring the failure
            // to build().
            this.uiModule = Preconditions.checkNotNull(uiModule);
            return this;
        }

        public Builder coreComponent(ActivityComponent coreComponent) {
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }

        public UiComponent build() {
            // An unset module falls back to a fresh UiModule, which has no fields, so this default
            // behaves like passing one explicitly.
            if (uiModule == null) {
                this.uiModule = new UiModule();
            }
            // The ActivityComponent has no default. build() throws IllegalStateException with a
            // message built by ClassNameBuilder from ActivityComponent's class and " must be set".
            if (coreComponent == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class,
                        new StringBuilder(), " must be set"));
            }
            return new UiComponentImpl(this);
        }
    }

    /**
     * Adapts ActivityComponent.getAccountRegistry to a Provider without caching, so each get()
     * asks the component again and rejects null with a NullPointerException. The three classes
     * below follow the same pattern for Context, AppConfig and the activity holder.
     */
    public static class ServiceBridgeProvider implements Provider<AccountRegistry> {
        public final ActivityComponent activityComponent;

        public ServiceBridgeProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public AccountRegistry get() {
            return Preconditions.checkNotNull(activityComponent.getAccountRegistry(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ContextProvider implements Provider<Context> {

        public final ActivityComponent activityComponent;

        public ContextProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(activityComponent.getContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class AnalyticsProvider implements Provider<AppConfig> {
        public final ActivityComponent activityComponent;

        public AnalyticsProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public AppConfig get() {
            return Preconditions.checkNotNull(activityComponent.getAppConfig(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ActivityNavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final ActivityComponent activityComponent;

        public ActivityNavigatorProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(activityComponent.getActivityHolder(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
