/*
 * Implements AppComponent. Its Builder collects an AppModule and a required ActivityComponent.
 * initialize then chains providers from the parent's config and activity holder through the
 * navigator, presenter, session adapter, gateway and view, and inject copies the results into a
 * BeneficiarySaveUseCase. Every module-backed provider is wrapped in DoubleCheck, so each binding
 * is created once per component and shared, which is how the gateway and the view end up holding
 * the same presenter.
 */
package app.beneficiary8;

import static dagger.internal.Preconditions.checkNotNull;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import config.AppConfig;

import app.banking.StatusCode;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.BeneficiarySaveUseCase;
import app.mvp.ItemAdapter;

import dagger.internal.DoubleCheck;

import navigation.Navigator;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  public ActivityComponent dependencies;

  public Provider<BeneficiarySaveUseCase.BeneficiaryGateway> useCaseFactoryProvider;

  public Provider<BeneficiarySaveUseCase.BeneficiarySaveView> injectorProvider;

  public Provider<BeneficiaryPresenter> presenterProvider;

  public Provider<ItemAdapter<StatusCode>> sessionProvider;

  public ServiceProvider beneficiaryHistoryUseCase;

  public Provider<Navigator> stepFactoryProvider;

  public NavigatorProvider stepFactory;

  public DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order, and each factory receives providers assigned on
   * earlier lines. Reordering these lines would hand a factory a field that is still null.
   */
  public final void initialize(final Builder builder) {
    this.dependencies = builder.dependencies;
    // These two adapters read from the ActivityComponent on every get, without caching.
    this.beneficiaryHistoryUseCase = new ServiceProvider(builder.dependencies);
    this.stepFactory = new NavigatorProvider(builder.dependencies);
    // DoubleCheck keeps the first result, so one navigator serves the presenter and everything
    // built on it in this component.
    this.stepFactoryProvider = DoubleCheck.provider(ModuleNavigatorFactory.create(builder.module, stepFactory));
    this.presenterProvider = DoubleCheck.provider(ModuleUseCaseRunnerFactory.create(builder.module, stepFactoryProvider));
    this.sessionProvider = DoubleCheck.provider(ModuleSessionHandlerFactory.create(builder.module, presenterProvider));
    this.useCaseFactoryProvider = DoubleCheck.provider(ModuleHistoryUseCaseFactory.create(builder.module, beneficiaryHistoryUseCase, sessionProvider));
    this.injectorProvider = DoubleCheck.provider(ModuleFlowHandlerFactory.create(builder.module, presenterProvider));
  }

  @Override
  public void inject(BeneficiarySaveUseCase target) {
    injectMembers(target);
  }

  @CanIgnoreReturnValue
  public final BeneficiarySaveUseCase injectMembers(BeneficiarySaveUseCase instance) {
    // component and exceptionHandler come straight from the parent and throw NullPointerException
    // if it returns null. gateway and view come from the scoped providers, so repeated injections
    // share them.
    instance.component = checkNotNull(dependencies.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = checkNotNull(dependencies.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.gateway = useCaseFactoryProvider.get();
    instance.view = injectorProvider.get();
    return instance;
  }

  /**
   * Exposes the parent's AppConfig as a provider and rejects a null config.
   */
  public static class ServiceProvider implements Provider<AppConfig> {
    public final ActivityComponent dependencies;

    public ServiceProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AppConfig get() {
      return checkNotNull(dependencies.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes the parent's activity holder as a provider for the navigator binding.
   */
  public static class NavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent dependencies;

    public NavigatorProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return checkNotNull(dependencies.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    public AppModule module;

    public ActivityComponent dependencies;

    private Builder() {
    }

    /**
     * Null arguments are rejected at once rather than at build time.
     */
    public Builder setModule(AppModule module) {
      this.module = checkNotNull(module);
      return this;
    }

    public Builder setDependencies(ActivityComponent dependencies) {
      this.dependencies = checkNotNull(dependencies);
      return this;
    }

    /**
     * A missing module defaults to a new AppModule. A missing ActivityComponent throws
     * IllegalStateException, since the config, the activity holder and the exception handler all
     * come from it.
     */
    public AppComponent build() {
      if (module == null) {
        this.module = new AppModule();
      }
      if (dependencies == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
