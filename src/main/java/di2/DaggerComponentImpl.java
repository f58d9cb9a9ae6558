/*
 * Hand-wired Dagger component that builds the feature's object graph and fills BeneficiaryUseCase
 * fields on demand. Builder collects the required ActivityComponent and an optional AppModule, and
 * the constructor runs initialize to chain the factory providers. Each module-backed provider is
 * wrapped in DoubleCheck, so it yields one instance per component. No feature object is created
 * until injectMembers first calls get, and onEvent is the listener entry point that triggers that
 * injection.
 */
package di2;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary.usecase2.BeneficiaryFlowUseCase;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import navigation.Navigator;
import javax.inject.Provider;
import lib.ibm.uc.BeneficiaryUseCase;

public final class DaggerComponentImpl implements AppComponent {
    public ActivityComponent appDependency;

    public ActivityProvider activityProvider;

    public Provider<Navigator> navigatorProvider;

    public Provider<BeneficiaryFlowUseCase> routerProvider;

    public Provider<BeneficiaryUseCase.BeneficiaryView> stepsProvider;

    public AppDependencyProvider moduleProvider;

    public Provider<ItemAdapter<StatusCode>> flowProvider;

    public Provider<BeneficiaryUseCase.BeneficiaryGateway> injectorProvider;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onEvent(BeneficiaryUseCase useCase) {
        injectMembers(useCase);
    }

    /**
     * Order matters here: each factory captures the provider fields assigned above it. Moving a
     * line earlier would hand a factory a null provider, and the failure would only show up later,
     * at get.
     */
    public final void initialize(Builder builder) {
        this.appDependency = builder.dependency;
        this.activityProvider = new ActivityProvider(this.appDependency);
        this.navigatorProvider =
            DoubleCheck.provider(
                NavigatorFactory.create(builder.module, activityProvider));
        this.routerProvider =
            DoubleCheck.provider(ModelFactory.create(builder.module, navigatorProvider));
        this.stepsProvider =
            DoubleCheck.provider(RouterFactory.create(builder.module, routerProvider));
        // This provider is not wrapped in DoubleCheck, so it asks the dependency for the registry
        // on each get. Because injectorProvider is memoized, that get runs only once.
        this.moduleProvider = new AppDependencyProvider(builder.dependency);
        this.flowProvider = DoubleCheck.provider(FlowFactory.create(builder.module, routerProvider));
        this.injectorProvider =
            DoubleCheck.provider(
                InjectorFactory.create(builder.module, moduleProvider, flowProvider));
    }

    /**
     * component and exceptionHandler are read fresh from the dependency on every call and must not
     * be null, or NullPointerException is thrown. view and gateway come from memoized providers,
     * so every injected instance receives the same two objects.
     */
    @CanIgnoreReturnValue
    public final BeneficiaryUseCase injectMembers(BeneficiaryUseCase instance) {
        instance.component = Preconditions.checkNotNull(appDependency.system(), "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = 
                Preconditions.checkNotNull(appDependency.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        // view is the scoped BeneficiaryFlowUseCase itself, and the gateway on the next line wraps
        // that same object.
        instance.view = stepsProvider.get();
        instance.gateway = injectorProvider.get();
        return instance;
    }

    public DaggerComponentImpl(Builder builder) {

        initialize(builder);
    }

    /**
     * The setters reject null at once with NullPointerException. build supplies a default
     * AppModule when none was set, but throws IllegalStateException when no ActivityComponent was
     * given.
     */
    public static final class Builder {
        public ActivityComponent dependency;

        public AppModule module;

        private Builder() {}

        public Builder appDependency(ActivityComponent appDependency) {
            this.dependency = Preconditions.checkNotNull(appDependency);
            return this;
        }

        public Builder module(AppModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public AppComponent build() {
            if (module == null) {
                this.module = new AppModule();
            }
            if (dependency == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
            }
            return new DaggerComponentImpl(this);
        }
    }

    /**
     * Adapts the dependency's account registry into a Provider, throwing NullPointerException if
     * the dependency returns null.
     */
    public static class AppDependencyProvider implements Provider<AccountRegistry> {
        public final ActivityComponent dependency;

        public AppDependencyProvider(ActivityComponent dependency) {
            this.dependency = dependency;
        }

        @Override
        public AccountRegistry get() {
            return Preconditions.checkNotNull(dependency.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for the activity holder. Only NavigatorFactory consumes it, and because the
     * navigator is memoized, the holder is read once.
     */
    public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final ActivityComponent dependency;

        public ActivityProvider(ActivityComponent dependency) {
            this.dependency = dependency;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(dependency.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
