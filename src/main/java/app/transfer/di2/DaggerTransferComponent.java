/*
 * Builds the object graph for the transfer flow from a parent ActivityComponent and a
 * TransferModule, then fills a TransferUseCase with it. The constructor runs initialize, which
 * creates the providers in dependency order. Module bindings are wrapped in DoubleCheck, so each
 * one is built at most once per component instance and then shared. The nested provider classes
 * forward to the parent component on every get and fail on null. The Builder falls back to a new
 * TransferModule when none is given, but build throws unless a parent component was set.
 */
package app.transfer.di2;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import beneficiary.BeneficiaryUseCase;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import config.AppConfig;

import app.core.ActivityComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Customer;
import lib.ibm.uc.TransferUseCase;

import app.lifecycle.ActivityHolder;

import app.mvp.ItemAdapter;

import navigation.Navigator;

import app.component.ClassNameBuilder;

public final class DaggerTransferComponent implements TransferComponent {
  public ContextProvider contextProvider;

  public ActivityProvider activityProvider;

  /**
   * Filled from managerProvider through provideState, which hands back the manager itself, so this
   * yields the same cached BeneficiaryUseCase that handlerProvider yields.
   */
  public Provider<ItemAdapter<StatusCode>> stateProvider;

  public AppConfigProvider appConfigProvider;

  public ModelProvider modelProvider;

  public SessionProvider sessionProvider;

  public Provider<Navigator> flowControllerProvider;

  public Provider<BeneficiaryUseCase> managerProvider;

  public Provider<TransferUseCase.TransferView> handlerProvider;

  /**
   * Kept so that injectTransferUseCase can read the system object and the exception handler
   * straight from the parent on each injection, without a provider.
   */
  public ActivityComponent appComponent;

  public Provider<TransferUseCase.TransferProcessor> viewModelProvider;

  public Provider<TransferUseCase.TransferAccountLoader> helperProvider;

  public DaggerTransferComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: each create call captures provider fields assigned above it.
   * For example, moving the managerProvider line above flowControllerProvider would hand a null
   * provider to ProvideManagerFactory, which fails only at the first get.
   */
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.activityProvider = new ActivityProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // DoubleCheck caches the first Navigator it builds, so every later consumer in this component,
    // starting with the manager, shares that one navigator.
    this.flowControllerProvider = DoubleCheck.provider(ProvideFlowControllerFactory.create(
        builder.module, activityProvider, contextProvider));
    this.managerProvider = DoubleCheck.provider(ProvideManagerFactory.create(
        builder.module, flowControllerProvider));
    this.handlerProvider = DoubleCheck.provider(ProvideHandlerFactory.create(
        builder.module, managerProvider));
    this.stateProvider = DoubleCheck.provider(ProvideStateFactory.create(
        builder.module, managerProvider));
    this.appConfigProvider = new AppConfigProvider(builder.appComponent);
    this.modelProvider = new ModelProvider(builder.appComponent);
    // Gets the cached stateProvider, so the processor is built around the same BeneficiaryUseCase
    // instance that injection stores as the view.
    this.viewModelProvider = DoubleCheck.provider(ProvideModelFactory.create(
        builder.module, contextProvider, stateProvider, appConfigProvider, modelProvider));
    this.sessionProvider = new SessionProvider(builder.appComponent);
    this.helperProvider = DoubleCheck.provider(ProvideHelperFactory.create(
        builder.module, sessionProvider, contextProvider, appConfigProvider));
  }

  @Override
  public void onEvent(TransferUseCase useCase) {
    injectTransferUseCase(useCase);
  }

  @CanIgnoreReturnValue
  public final TransferUseCase injectTransferUseCase(TransferUseCase instance) {
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = handlerProvider.get();
    instance.processor = viewModelProvider.get();
    instance.loader = helperProvider.get();
    return instance;
  }

  /**
   * These parent-backed providers keep no state beyond the component reference, so every get asks
   * the parent again.
   */
  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appComponent;

    public ActivityProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent appComponent;

    public ContextProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class AppConfigProvider implements Provider<AppConfig> {
    public final ActivityComponent appComponent;

    public AppConfigProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ModelProvider implements Provider<Customer> {
    public final ActivityComponent appComponent;

    public ModelProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Customer get() {
      // The Customer binding is taken from the parent's getDeviceInfo method.
      return Preconditions.checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class SessionProvider implements Provider<AccountRegistry> {
    public final ActivityComponent appComponent;

    public SessionProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(appComponent.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the module and parent component; the private constructor means instances come only
   * from DaggerTransferComponent.builder().
   */
  public static final class Builder {
    public TransferModule module;

    public ActivityComponent appComponent;

    private Builder() {
    }

    public Builder module(TransferModule module) {
      // Calling getClass on the argument throws NullPointerException for null, so a null module is
      // rejected here rather than stored.
      module.getClass();
      this.module = module;
      return this;
    }

    public Builder appComponent(ActivityComponent appComponent) {
      appComponent.getClass();
      this.appComponent = appComponent;
      return this;
    }

    public TransferComponent build() {
      // A missing module is replaced with a fresh TransferModule, but the parent component has no
      // default: build throws IllegalStateException, with a message built from the
      // ActivityComponent class name.
      if (module == null) {
        this.module = new TransferModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new DaggerTransferComponent(this);
    }
  }
}
