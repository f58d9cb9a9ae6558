/*
 * Builds and holds the bill feature's object graph and uses it to fill the fields of a
 * TransferUseCase. A builder collects the ActivityComponent and an optional BillModule, and
 * initialize then wires the providers. Four small nested providers read the context, activity
 * holder, account registry and app config from ActivityComponent on each get. The module-backed
 * providers are wrapped in DoubleCheck, so each yields one shared instance for the component's
 * life. onEvent hands the event to injectMembers, which assigns the view, processor and loader
 * plus two values taken straight from ActivityComponent.
 */
package app.billing;

import android.content.Context;

import config.AppConfig;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.component.ClassNameBuilder;

import app.core.ActivityComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

import app.lifecycle.ActivityHolder;

import app.mvp.ItemAdapter;

public final class BillComponentImpl implements BillComponent {
    public ContextDependencyProvider contextProvider;

    public Provider<ItemAdapter<StatusCode>> routerProvider;

    public AccountFlowFactory accountFlowFactory;

    public ActivityDependencyProvider navigatorProvider;

    public Provider<Navigator> flowControllerProvider;

    public Provider<TransferUseCase.TransferView> viewProvider;

    public Provider<TransferUseCase.TransferProcessor> transferProcessorProvider;

    public ClientDependencyProvider clientProvider;

    public AppConfigDependencyProvider appConfigProvider;

    public Provider<TransferUseCase.TransferAccountLoader> detailsFlowProvider;

    /**
     * Kept so injectMembers can read system() and getUncaughtExceptionHandler() directly rather
     * than through a provider.
     */
    public ActivityComponent dependencies;

    public BillComponentImpl(BillComponentBuilder builder) {
        initialize(builder);
    }

    public static BillComponentBuilder builder() {
        return new BillComponentBuilder();
    }

    public final void initialize(BillComponentBuilder builder) {
        this.dependencies = builder.dependencies;
        this.contextProvider = new ContextDependencyProvider(builder.dependencies);
        this.navigatorProvider = new ActivityDependencyProvider(builder.dependencies);
        // The order of these assignments matters because each provider must exist before a later
        // factory captures it. The flow controller comes before the view and the account flow
        // factory, and the router comes before the transfer processor. Any reordering would pass a
        // still-null field into those constructors.
        this.flowControllerProvider = DoubleCheck.provider(new ProvideFlowControllerFactory(builder.billModule, navigatorProvider, contextProvider));
        this.viewProvider = DoubleCheck.provider(new ProvideViewFactory(builder.billModule, contextProvider, flowControllerProvider));
        // Left uncached, so each get builds a new NoPayingAccountsFlow. In this class it is read
        // only through the cached router provider below, so the router is built once. It is a
        // different object from the one viewProvider returns, though both share the cached flow
        // controller.
        this.accountFlowFactory = new AccountFlowFactory(contextProvider, flowControllerProvider);
        this.routerProvider = DoubleCheck.provider(new ProvideRouterFactory(builder.billModule, accountFlowFactory));
        this.transferProcessorProvider = DoubleCheck.provider(new ProvideNavigatorFactory(builder.billModule, contextProvider, routerProvider));
        this.clientProvider = new ClientDependencyProvider(builder.dependencies);
        this.appConfigProvider = new AppConfigDependencyProvider(builder.dependencies);
        this.detailsFlowProvider = DoubleCheck.provider(new ProvideDetailsFlowFactory(builder.billModule, clientProvider, contextProvider, appConfigProvider));
    }

    @Override
    public void onEvent(TransferUseCase event) {
        injectMembers(event);
    }

    @CanIgnoreReturnValue
    public final TransferUseCase injectMembers(TransferUseCase instance) {
        // checkNotNull throws NullPointerException with this message if ActivityComponent returns
        // null, so injection stops before the remaining fields are set.
        instance.component = Preconditions.checkNotNull(dependencies.system(), "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = Preconditions.checkNotNull(dependencies.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        // The three cached providers give every injected TransferUseCase the same view, processor
        // and loader instances for this component.
        instance.view = viewProvider.get();
        instance.processor = transferProcessorProvider.get();
        instance.loader = detailsFlowProvider.get();
        return instance;
    }

    /**
     * Adapts ActivityComponent.getContext() to a Provider. The other three nested providers follow
     * the same pattern for the activity holder, account registry and app config, and each throws
     * NullPointerException on a null result.
     */
    public static class ContextDependencyProvider implements Provider<Context> {
        public final ActivityComponent dependencies;

        public ContextDependencyProvider(ActivityComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(dependencies.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ActivityDependencyProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final ActivityComponent dependencies;

        public ActivityDependencyProvider(ActivityComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(dependencies.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ClientDependencyProvider implements Provider<AccountRegistry> {
        public final ActivityComponent dependencies;

        public ClientDependencyProvider(ActivityComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AccountRegistry get() {
            return Preconditions.checkNotNull(dependencies.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class AppConfigDependencyProvider implements Provider<AppConfig> {
        public final ActivityComponent dependencies;

        public AppConfigDependencyProvider(ActivityComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AppConfig get() {
            return Preconditions.checkNotNull(dependencies.getAppConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the component's inputs; it is reachable only through builder() because its
     * constructor is private.
     */
    public static final class BillComponentBuilder {
        public ActivityComponent dependencies;

        public BillModule billModule;

        private BillComponentBuilder() {
        }

        public BillComponentBuilder dependencies(ActivityComponent dependencies) {
            // Rejects null at once with NullPointerException, so build() sees null here only when
            // this setter was never called.
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public BillComponentBuilder billModule(BillModule billModule) {
            this.billModule = Preconditions.checkNotNull(billModule);
            return this;
        }

        public BillComponent build() {
            // A default BillModule is made when none was given. ActivityComponent has no default,
            // and leaving it unset fails the build with IllegalStateException.
            if (billModule == null) {
                this.billModule = new BillModule();
            }
            if (dependencies == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
            }
            return new BillComponentImpl(this);
        }
    }
}
