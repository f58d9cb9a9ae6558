/*
 * Builds and caches the update feature's objects and injects them into an UpdateApp. The builder
 * requires an ActivityComponent and accepts an optional UpdateModule. initialize wires providers
 * from them in dependency order, and each onEvent call fills the given UpdateApp with the
 * component's system object, its exception handler, the cached view and the cached controller.
 * Activity holder, context and config are fetched from the ActivityComponent on every request,
 * while the navigator, use case, view and controller are each created once per component.
 */
package app.update;

import android.content.Context;

import app.config.UpdateConfig;
import app.core.ActivityComponent;
import navigation.Navigator;
import app.lifecycle.ActivityHolder;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.UpdateApp;

public final class DaggerUpdateComponent implements UpdateComponent {
    public Provider<InAppUpdateUseCase> useCaseProvider;
    public Provider<Navigator> dataSourceProvider;
    public Provider<UpdateApp.UpdateView> updateUseCaseProvider;
    public Provider<UpdateApp.UpdateController> playUpdateProvider;
    public ActivityProvider activityProvider;
    public ActivityComponent appComponent;
    public ContextProvider contextProvider;
    public ConfigProvider configProvider;

    public DaggerUpdateComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onEvent(UpdateApp updateApp) {
        injectUpdateApp(updateApp);
    }

    /**
     * Order matters because each DoubleCheck provider wraps a factory that reads the provider
     * assigned just before it, so activityProvider must exist before dataSourceProvider, and so on
     * down to updateUseCaseProvider. DoubleCheck makes each of these return one instance for the
     * component's lifetime.
     */
    public final void initialize(final Builder builder) {
        this.appComponent = builder.activityComponent;
        this.activityProvider = new ActivityProvider(builder.activityComponent);
        this.dataSourceProvider = DoubleCheck.provider(new DataSourceFactory(builder.updateModule, activityProvider));
        this.useCaseProvider = DoubleCheck.provider(new UseCaseFactory(builder.updateModule, dataSourceProvider));
        this.updateUseCaseProvider = DoubleCheck.provider(new UpdateUseCaseFactory(builder.updateModule, useCaseProvider));
        this.contextProvider = new ContextProvider(builder.activityComponent);
        this.configProvider = new ConfigProvider(builder.activityComponent);
        // The controller depends only on context and config, so its chain is independent of the
        // navigator and use case chain above.
        this.playUpdateProvider = DoubleCheck.provider(new PlayUpdateFactory(builder.updateModule, contextProvider, configProvider));
    }

    @CanIgnoreReturnValue
    public final UpdateApp injectUpdateApp(UpdateApp instance) {
        instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        instance.view = updateUseCaseProvider.get();
        instance.controller = playUpdateProvider.get();
        return instance;
    }

    public static final class Builder {
        public UpdateModule updateModule;
        public ActivityComponent activityComponent;

        private Builder() {
        }

        public Builder appComponent(ActivityComponent appComponent) {
            this.activityComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * A missing module is created with its default constructor. A missing ActivityComponent
         * fails with IllegalStateException naming that interface, since every provider reads from
         * it.
         */
        public UpdateComponent build() {
            if (updateModule == null) {
                this.updateModule = new UpdateModule();
            }
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUpdateComponent(this);
        }

        public Builder updateModule(UpdateModule updateModule) {
            this.updateModule = Preconditions.checkNotNull(updateModule);
            return this;
        }
    }

    /**
     * Adapts the ActivityComponent's activity holder to a Provider without caching, so each get
     * asks the component again. ContextProvider and ConfigProvider below follow the same pattern
     * for context and update config.
     */
    public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final ActivityComponent activityComponent;

        public ActivityProvider(ActivityComponent activityComponent) {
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

    public static class ConfigProvider implements Provider<UpdateConfig> {
        public final ActivityComponent activityComponent;

        public ConfigProvider(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public UpdateConfig get() {
            return Preconditions.checkNotNull(activityComponent.getUpdateConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
