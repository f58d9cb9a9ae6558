/*
 * Builds the feature's provider graph and injects TransferUseCase instances from it. The Builder
 * requires an ActivityComponent and creates a default ServiceModule when none is set. initialize
 * then wires providers that read context, activity holder, account registry and config from that
 * component into the module's factories. Router, view, item adapter, processor and account loader
 * are wrapped in DoubleCheck, so each is created once per component. onEvent hands a
 * TransferUseCase to injectFields, which fills its fields from these providers.
 */
package app.di;

import android.content.Context;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import config.AppConfig;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;

import navigation.Navigator;

import lib.ibm.uc.TransferUseCase;

@SuppressWarnings("unused")
public final class DaggerAppComponent implements AppComponent {
  public ContextProvider contextProvider;

  public ActivityComponent dependencies;

  public ActivityHolderProvider activityProvider;

  public Provider<Navigator> routerProvider;

  public Provider<TransferUseCase.TransferView> coordinatorProvider;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public Provider<TransferUseCase.TransferProcessor> dataSourceProvider;

  public ServiceProvider moduleInstanceProvider;

  public SettingsProvider settingsProvider;

  public Provider<TransferUseCase.TransferAccountLoader> transferSessionProvider;

  public DaggerAppComponent(Builder builder) {
    // Only build calls this, after it has checked that activityComponent is set.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    this.contextProvider = new ContextProvider(builder.activityComponent);
    this.dependencies = builder.activityComponent;
    this.activityProvider =
        new ActivityHolderProvider(builder.activityComponent);
    // Providers are created in dependency order, because each factory below captures fields
    // assigned above it. Moving a line above one whose field it uses would capture null, and that
    // would fail at the first get.
    this.routerProvider =
      DoubleCheck.provider(
          new ProvideRouterFactory(
              builder.serviceModule,
              activityProvider,
              contextProvider));
    this.coordinatorProvider =
        DoubleCheck.provider(
            new ProvideCoordinatorFactory(
                builder.serviceModule, contextProvider, routerProvider));
    // Not wrapped in DoubleCheck, so each get builds a new PaymentPresenter. The repository
    // provider below calls it once, and ServiceModule keeps only the first presenter it receives.
    this.beneficiaryFactory =
        new PaymentPresenterFactory(contextProvider, routerProvider);
    this.repositoryProvider =
        DoubleCheck.provider(
            new ProvideRepositoryFactory(
                builder.serviceModule, beneficiaryFactory));
    this.dataSourceProvider =
        DoubleCheck.provider(new ProvideDataSourceFactory(builder.serviceModule, contextProvider, repositoryProvider));
    this.moduleInstanceProvider = new ServiceProvider(builder.activityComponent);
    this.settingsProvider = new SettingsProvider(builder.activityComponent);
    this.transferSessionProvider = DoubleCheck.provider(
        new ProvideTransferSessionFactory(builder.serviceModule, moduleInstanceProvider, contextProvider, settingsProvider));
  }

  @Override
  public void onEvent(TransferUseCase o) {
    injectFields(o);
  }

  @CanIgnoreReturnValue
  public final TransferUseCase injectFields(TransferUseCase instance) {
    // Each checkNotNull throws NullPointerException with the given message if the component method
    // returns null.
    instance.component =
        Preconditions.checkNotNull(dependencies.system(), "Cannot return null from a non-@Nullable component method");

    instance.exceptionHandler =
        Preconditions.checkNotNull(
        		dependencies.getUncaughtExceptionHandler(), "Cannot return null from " + "a non-@Nullable component method");
    
    // These three come from DoubleCheck providers, so every injected TransferUseCase shares the
    // same view, processor and loader.
    instance.view = coordinatorProvider.get();
    
    instance.processor = dataSourceProvider.get();
    
    instance.loader = transferSessionProvider.get();
    
    
    return instance;
  }

  /**
   * Reads the context from the component on every get, with no caching of its own.
   */
  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent component;

    public ContextProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a " + "non-@Nullable component method");
    }
  }

  public static class ActivityHolderProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public ActivityHolderProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(
    		  component.getActivityHolder(), "Cannot return null from " + "a non-@Nullable component method");
    }
  }

  /**
   * Assigned in initialize before repositoryProvider, which captures it.
   */
  public PaymentPresenterFactory beneficiaryFactory;

  public static class ServiceProvider implements Provider<AccountRegistry> {
    public final ActivityComponent component;

    public ServiceProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(
    		  component.getAccountRegistry(), "Cannot return null from " + "a non-@Nullable component method");
    }
  }

  public static class SettingsProvider implements Provider<AppConfig> {
    public final ActivityComponent component;

    public SettingsProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(
    		  component.getAppConfig(), "Cannot return null from " + "a non-@Nullable component method");
    }
  }

  public static final class Builder {
    public ActivityComponent activityComponent;

    public ServiceModule serviceModule;

    private Builder() {}

    /**
     * A missing module is replaced by a fresh ServiceModule, while a missing ActivityComponent
     * fails with IllegalStateException naming that class.
     */
    public AppComponent build() {
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder setDependencies(ActivityComponent activityComponent) {
      // A null argument is rejected here instead of at build time.
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public Builder setModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }
  }
}
