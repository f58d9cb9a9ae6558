/*
 * Builds the feature's object graph from a FeatureModule and an ActivityComponent and uses it to
 * fill the fields of a BeneficiaryUseCase. The Builder collects both inputs, initialize chains the
 * providers in dependency order, and onEvent runs injectFields. Scoped providers are wrapped in
 * DoubleCheck so each creates its object once per component, while the two nested providers ask
 * the ActivityComponent anew on each get.
 */
package app.inject.feature;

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

public final class DaggerFeatureComponent implements FeatureComponent {
    public ActivityComponent dependencies;
    public Provider<Navigator> navigatorProvider;
    public ActivityProvider activityProvider;
    public Provider<ItemAdapter<StatusCode>> repositoryProvider;
    public Provider<BeneficiaryFlowUseCase> cacheProvider;
    public Provider<BeneficiaryUseCase.BeneficiaryView> listenerProvider;
    public Provider<BeneficiaryUseCase.BeneficiaryGateway> handlerProvider;
    public DependencyProvider dependencyProvider;

	public DaggerFeatureComponent(final Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is built after those it takes: activity before navigator, navigator before
     * cache, cache before listener and repository, dependency and repository before handler;
     * building a later one first would capture null.
     */
    public final void initialize(final Builder builder) {
        dependencies = builder.dependencies;
        activityProvider = new ActivityProvider(builder.dependencies);
        navigatorProvider = DoubleCheck.provider(new ProvideNavigatorFactory(builder.module, activityProvider));
        cacheProvider = DoubleCheck.provider(new ProvideCacheFactory(builder.module, navigatorProvider));
        listenerProvider = DoubleCheck.provider(new ProvideListenerFactory(builder.module, cacheProvider));
        dependencyProvider = new DependencyProvider(builder.dependencies);
        // Listener and repository both return the cache object and the cache provider is memoized,
        // so the view and the repository handed to the gateway are one BeneficiaryFlowUseCase
        // instance.
        repositoryProvider = DoubleCheck.provider(new ProvideRepositoryFactory(builder.module, cacheProvider));
        handlerProvider = DoubleCheck.provider(new ProvideHandlerFactory(builder.module, dependencyProvider, repositoryProvider));
    }

    @CanIgnoreReturnValue
    public final BeneficiaryUseCase injectFields(final BeneficiaryUseCase instance) {
        // Both values come straight from the ActivityComponent; a null return throws
        // NullPointerException with this message instead of leaving the field unset.
        instance.component = Preconditions.checkNotNull(dependencies.system(), "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = Preconditions.checkNotNull(dependencies.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        instance.view = listenerProvider.get();
        instance.gateway = handlerProvider.get();
        return instance;
    }

    @Override
    public void onEvent(final BeneficiaryUseCase instance) {
        injectFields(instance);
    }

    public static final class Builder {
        public ActivityComponent dependencies;
        public FeatureModule module;

        private Builder() {
        }

        public Builder setDependencies(final ActivityComponent dependencies) {
            // Calling getClass on the argument throws NullPointerException at once for null,
            // before the field is set.
            dependencies.getClass();
            this.dependencies = dependencies;
            return this;
        }

        public Builder setModule(final FeatureModule module) {
            module.getClass();
            this.module = module;
            return this;
        }

        public FeatureComponent build() {
            // A missing module is replaced by a new one, but a missing ActivityComponent stops the
            // build with IllegalStateException.
            if (this.module == null) {
                this.module = new FeatureModule();
            }
            if (this.dependencies == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
            }
            return new DaggerFeatureComponent(this);
        }

        /**
         * These static accessors read the builder's fields without checks, so they return null
         * before the setters run.
         */
        public static ActivityComponent getDependencies(final Builder b) {
            return b.dependencies;
        }

        public static FeatureModule getModule(final Builder b) {
            return b.module;
        }
    }

    public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>>
    {
        public final ActivityComponent dependencies;

        public ActivityProvider(final ActivityComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            // Not memoized: each get asks the ActivityComponent again, though in this component
            // only the memoized navigator provider consumes it.
            return Preconditions.checkNotNull(this.dependencies.activityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    static public class DependencyProvider implements Provider<AccountRegistry>
    {
        public final ActivityComponent dependencies;

        public DependencyProvider(final ActivityComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AccountRegistry get() {
            // Like ActivityProvider, each get queries the ActivityComponent; only the memoized
            // handler provider uses it.
            return Preconditions.checkNotNull(this.dependencies.accountRegistry(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
