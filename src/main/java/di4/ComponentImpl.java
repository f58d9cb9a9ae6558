/*
 * Builds the product flow's object graph from an AppModule and a parent ActivityComponent, and
 * uses it to fill the fields of a ProductPhoneUseCase. The Builder collects the two inputs, the
 * constructor runs initialize once to wire the providers, and inject then pulls values from them.
 * Providers are lazy: nothing from the module is created until injectFields first calls get, and
 * the DoubleCheck-wrapped ones then return the same instance for the life of this component. The
 * three nested providers read the ActivityHolder, Context and InputValidator from the parent
 * component on each get.
 */
package di4;

import android.content.Context;

import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ProductPhoneUseCase;
import navigation.Navigator;
import app.product.ProductFlowPresenter;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ComponentImpl implements AppComponent {
    public Provider<Navigator> navigatorProvider;

    public Provider<ProductFlowPresenter> sessionManagerProvider;

    public Provider<ProductPhoneUseCase.ProductPhoneGateway> factoryProvider;

    public Provider<ProductPhoneUseCase.ProductPhoneView> injectorProvider;

    public ContextProvider contextProvider;

    public ProvideRepositoryFactory repositoryProvider;

    public ScreenProvider screenProvider;

    public ActivityComponent dependency;

    public ActivityInjectorProvider activityInjectorProvider;

    /**
     * Order matters because the factories keep the references they are given. If the navigator
     * line came after the session manager line, for example, sessionManagerProvider would capture
     * a null navigatorProvider.
     */
    public final void initialize(final Builder builder) {
        this.dependency = builder.dependency;
        this.activityInjectorProvider = new ComponentImpl.ActivityInjectorProvider(builder.dependency);
        this.navigatorProvider = dagger.internal.DoubleCheck.provider(ProvideNavigatorFactory.create(builder.module, activityInjectorProvider));
        this.screenProvider = new ComponentImpl.ScreenProvider(builder.dependency);
        // DoubleCheck.provider makes one ProductFlowPresenter per component, and both
        // injectorProvider and repositoryProvider return that presenter.
        this.sessionManagerProvider = dagger.internal.DoubleCheck.provider(ProvideSessionManagerFactory.create(builder.module, navigatorProvider, screenProvider));
        this.injectorProvider = dagger.internal.DoubleCheck.provider(ProvideInjectorFactory.create(builder.module, sessionManagerProvider));
        this.contextProvider = new ContextProvider(builder.dependency);
        // This is the only provider not passed through DoubleCheck.provider. Its @Provides method is also the
        // only one in AppModule without @ScopeQ.
        this.repositoryProvider = ProvideRepositoryFactory.create(builder.module, sessionManagerProvider);
        this.factoryProvider = dagger.internal.DoubleCheck.provider(ProvideFactoryFactory.create(builder.module, contextProvider, repositoryProvider));
    }

    @Override
    public void inject(ProductPhoneUseCase activity) {
        injectFields(activity);
    }

    @CanIgnoreReturnValue
    public final ProductPhoneUseCase injectFields(ProductPhoneUseCase instance) {
        // The component and the exception handler come straight from the parent on each injection
        // and are not cached here; a null from the parent throws NullPointerException.
        instance.component = Preconditions.checkNotNull(dependency.system(), "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = Preconditions.checkNotNull(dependency.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        // view and gateway come from scoped providers, so several targets injected through one
        // component get the same presenter and the same ProductUseCase.
        instance.view = injectorProvider.get();
        instance.gateway = factoryProvider.get();
        return instance;
    }

    public ComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Adapts the parent component's getActivityHolder to a Provider so it can be passed to
     * ProvideNavigatorFactory.
     */
    public static class ActivityInjectorProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final ActivityComponent component;

        public ActivityInjectorProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ContextProvider implements Provider<Context> {
        public final ActivityComponent component;

        public ContextProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ScreenProvider implements Provider<InputValidator> {
        public final ActivityComponent component;

        public ScreenProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public InputValidator get() {
            return Preconditions.checkNotNull(component.getInputValidator(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        public AppModule module;

        public ActivityComponent dependency;

        private Builder() {
        }

        /**
         * A null argument is rejected at once with NullPointerException, not later in build.
         */
        public Builder setModule(AppModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setDependency(ActivityComponent dependency) {
            this.dependency = Preconditions.checkNotNull(dependency);
            return this;
        }

        public AppComponent build() {
            // The module is optional because AppModule has a no-argument constructor; the parent
            // component has no default and must be set.
            if (module == null) {
                this.module = new AppModule();
            }
            if (dependency == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
            }
            return new ComponentImpl(this);
        }
    }
}
