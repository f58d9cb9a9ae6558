/*
 * Assembles the transfer feature's object graph and injects it into a TransferUseCase. The Builder
 * gathers an ActivityComponent and an optional TransferModule. initialize wires thin
 * ActivityComponent adapters into the module factories, wrapping each factory in DoubleCheck so it
 * runs once per component. onEvent, and through it injectMembers, then fills the use case's fields
 * from those providers.
 */
package app.transfer.di3;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;

import config.AppConfig;

import beneficiary.BeneficiaryUseCase;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.model.Customer;
import lib.ibm.uc.TransferUseCase;

public final class TransferComponentImpl implements TransferComponent {
  public Provider<TransferUseCase.TransferView> actionProvider;

  public Provider<BeneficiaryUseCase> coordinatorProvider;

  public Provider<ItemAdapter<StatusCode>> stateSourceProvider;

  public Provider<TransferUseCase.TransferProcessor> viewModelProvider;

  public Provider<TransferUseCase.TransferAccountLoader> stepProvider;

  public ActivityComponent appComponent;

  public ActivityNavigatorProvider activityNavigatorProvider;

  public ContextProvider contextProvider;

  public Provider<Navigator> flowNavigatorProvider;

  public SessionProvider sessionProvider;

  public ConfigProvider configProvider;

  public ModelProvider modelProvider;

  /**
   * The constructor is only reached through Builder.build, which guarantees appComponent is set
   * and module is non-null.
   */
  public TransferComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Hook from UcOptionListener: each event injects the given use case.
   */
  @Override
  public void onEvent(TransferUseCase transferUseCase) {
    injectMembers(transferUseCase);
  }

  /**
   * Order matters here because each factory receives provider fields assigned on earlier lines.
   * Moving a line above its inputs would pass null and fail on the first get.
   */
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // These adapters have no cache, so every get calls the ActivityComponent again.
    this.activityNavigatorProvider = new ActivityNavigatorProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // DoubleCheck keeps the first result, giving a single router per component instance to match
    // @FeatureScope.
    this.flowNavigatorProvider = DoubleCheck.provider(
      new FlowNavigatorFactory(builder.module, activityNavigatorProvider, contextProvider));
    // One cached coordinator, on which both the view and state source providers below depend.
    this.coordinatorProvider = DoubleCheck.provider(
      new CoordinatorFactory(builder.module, flowNavigatorProvider));
    this.actionProvider = DoubleCheck.provider(
      new ActionHandlerFactory(builder.module, coordinatorProvider));
    // The view and the state source both resolve to the same cached coordinator, since the module
    // returns its argument.
    this.stateSourceProvider = DoubleCheck.provider(
      new FlowStateFactory(builder.module, coordinatorProvider));
    this.configProvider = new ConfigProvider(builder.appComponent);
    this.modelProvider = new ModelProvider(builder.appComponent);
    // The processor receives that shared coordinator as its ItemAdapter source.
    this.viewModelProvider = DoubleCheck.provider(ViewModelFactory.create(builder.module,
            contextProvider, stateSourceProvider, configProvider, modelProvider));
    this.sessionProvider = new SessionProvider(builder.appComponent);
    // The account loader uses a registry, context and config that all come from the
    // ActivityComponent.
    this.stepProvider = DoubleCheck.provider(new TransferStepFactory(builder.module, sessionProvider,
            contextProvider, configProvider));
  }

  /**
   * Fills five fields. The three provider-backed ones hold the same instances on every call
   * against this component. The two taken from ActivityComponent are fetched again and rejected if
   * null.
   */
  @CanIgnoreReturnValue
  public final TransferUseCase injectMembers(TransferUseCase instance) {
    instance.component =
        Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler =
        Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = actionProvider.get();
    instance.processor = viewModelProvider.get();
    instance.loader = stepProvider.get();
    return instance;
  }

  public static final class Builder {
    public ActivityComponent appComponent;

    public TransferModule module;

    private Builder() {
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(TransferModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The module is optional; when it is unset, a default TransferModule is created. The app
     * component is required.
     */
    public TransferComponent build() {
      if (module == null) {
        this.module = new TransferModule();
      }
      // With no app component, this throws IllegalStateException, whose message is the
      // ActivityComponent class name followed by " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new TransferComponentImpl(this);
    }
  }

  /**
   * Each nested adapter forwards one ActivityComponent getter. A null from that getter raises
   * NullPointerException instead of flowing into the graph.
   */
  public static class ActivityNavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent activityComponent;

    public ActivityNavigatorProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return
          Preconditions.checkNotNull(activityComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent activityComponent;

    public ContextProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(activityComponent.getContext(),"Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ConfigProvider implements Provider<AppConfig> {
    public final ActivityComponent activityComponent;

    public ConfigProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public AppConfig get() {
      return
          Preconditions.checkNotNull(activityComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ModelProvider implements Provider<Customer> {
    public final ActivityComponent activityComponent;

    public ModelProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Customer get() {
      return Preconditions.checkNotNull(activityComponent.getDeviceInfo(),"Cannot return null from a non-@Nullable component method");
    }
  }

  public static class SessionProvider implements Provider<AccountRegistry> {
    public final ActivityComponent activityComponent;

    public SessionProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(activityComponent.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
