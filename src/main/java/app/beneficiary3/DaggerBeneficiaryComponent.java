/*
 * Wires the beneficiary feature's object graph and injects it into a BeneficiaryUseCase. The
 * builder requires an ActivityComponent and defaults the module. initialize chains providers in
 * dependency order: the activity holder feeds the navigator, and the navigator feeds the
 * presenter. The presenter then feeds the callback and the list view, and the list view plus the
 * account registry feed the gateway. Each module-backed provider is wrapped in DoubleCheck, so
 * every such binding is built at most once per component and shared. onEvent fills the use case's
 * fields from the app component and these providers.
 */
package app.beneficiary3;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary.usecase2.BeneficiaryFlowUseCase;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.BeneficiaryUseCase;

public final class DaggerBeneficiaryComponent implements BeneficiaryComponent {
    private ActivityComponent appComponent;

    private BeneficiaryNavigatorProvider navigatorProvider;

    private Provider<Navigator> stepNavigatorProvider;

    private Provider<BeneficiaryFlowUseCase> presenterProvider;

    private Provider<BeneficiaryUseCase.BeneficiaryView> callbackProvider;

    private BeneficiaryServiceProvider serviceProvider;

    private Provider<ItemAdapter<StatusCode>> listViewProvider;

    private Provider<BeneficiaryUseCase.BeneficiaryGateway> adapterProvider;

    private DaggerBeneficiaryComponent(
            BeneficiaryComponentBuilder builder) {
        initialize(builder);
    }

    public static BeneficiaryComponentBuilder builder() {
        return new BeneficiaryComponentBuilder();
    }

    private void initialize(final BeneficiaryComponentBuilder builder) {
        this.appComponent = builder.appComponent;
        // Not wrapped in DoubleCheck, so each get() asks the app component again; the scoped
        // navigator above it calls it only once.
        this.navigatorProvider = new BeneficiaryNavigatorProvider(builder.appComponent);
        // Fields must be assigned in this order because each create call captures the provider
        // field set just before it. Moving a line up would hand a still-null field to a factory,
        // which then fails at get().
        this.stepNavigatorProvider =
                DoubleCheck.provider(
                        BeneficiaryNavigatorFactory.create(builder.module, navigatorProvider));
        this.presenterProvider =
                DoubleCheck.provider(
                        BeneficiaryPresenterFactory.create(builder.module, stepNavigatorProvider));
        this.callbackProvider =
                DoubleCheck.provider(
                        BeneficiaryCallbackFactory.create(builder.module, presenterProvider));
        // Like navigatorProvider, this is unscoped and delegates to accountRegistry() on every
        // get().
        this.serviceProvider = new BeneficiaryServiceProvider(builder.appComponent);
        this.listViewProvider =
                DoubleCheck.provider(
                        BeneficiaryListViewFactory.create(builder.module, presenterProvider));
        // The gateway depends on the list view, which is the scoped presenter, so building it also
        // builds the navigator and presenter if they do not exist yet.
        this.adapterProvider =
                DoubleCheck.provider(
                        BeneficiaryAdapterFactory.create(builder.module, serviceProvider, listViewProvider));
    }

    @Override
    public void onEvent(BeneficiaryUseCase beneficiaryUseCase) {
        // The injection result is dropped; the use case is updated in place.
        injectActivity(beneficiaryUseCase);
    }

    @CanIgnoreReturnValue
    private BeneficiaryUseCase injectActivity(BeneficiaryUseCase beneficiaryUseCase) {
        // Both app-component values are read on every injection. If either is null, a
        // NullPointerException stops the injection and leaves view and gateway unset.
        beneficiaryUseCase.component = Preconditions.checkNotNull(
                appComponent.system(), "Cannot return null from a non-@Nullable component method");
        beneficiaryUseCase.exceptionHandler = Preconditions.checkNotNull(
                appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        // The view and the gateway come from scoped providers, so every use case injected by one
        // component gets the same presenter and gateway.
        beneficiaryUseCase.view = callbackProvider.get();
        beneficiaryUseCase.gateway = adapterProvider.get();
        return beneficiaryUseCase;
    }

    /**
     * Adapts ActivityComponent.activityHolder() to a Provider for the navigator factory; a null
     * holder raises a NullPointerException on get().
     */
    private static class BeneficiaryNavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
        private final ActivityComponent appComponent;

        BeneficiaryNavigatorProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(
                    appComponent.activityHolder(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts accountRegistry() the same way; only the gateway factory uses it.
     */
    private static class BeneficiaryServiceProvider implements Provider<AccountRegistry> {
        private final ActivityComponent appComponent;

        BeneficiaryServiceProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AccountRegistry get() {
            return Preconditions.checkNotNull(
                    appComponent.accountRegistry(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two inputs. The setters reject null at once with a NullPointerException and
     * return the builder so calls can be chained.
     */
    public static final class BeneficiaryComponentBuilder {
        private BeneficiaryModule module;

        private ActivityComponent appComponent;

        private BeneficiaryComponentBuilder() {
        }

        public BeneficiaryComponentBuilder setModule(BeneficiaryModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public BeneficiaryComponentBuilder setAppComponent(ActivityComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public BeneficiaryComponent build() {
            // An unset module is replaced by a default BeneficiaryModule, which has no fields to
            // configure.
            if (module == null) {
                this.module = new BeneficiaryModule();
            }
            // The app component has no default. Building without setAppComponent throws
            // IllegalStateException, with a message built from ActivityComponent's class and "
            // must be set".
            if (appComponent == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
            }
            return new DaggerBeneficiaryComponent(this);
        }
    }
}
