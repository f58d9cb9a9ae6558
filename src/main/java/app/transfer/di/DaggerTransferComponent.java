/*
 * Builds the graph that fills a TransferUseCase's fields from a TransferModule and a required
 * ActivityComponent. initialize wires a chain in which the Navigator feeds a single
 * BeneficiaryUseCase. That one object is then handed out both as the TransferView and, as the
 * repository adapter, to the TransferProcessor. The account loader is built separately from the
 * account registry, context and config. Each TransferModule-backed provider is DoubleCheck-cached
 * per component, while the nested adapter classes re-read the ActivityComponent on every get and
 * turn a null result into NullPointerException.
 */
package app.transfer.di;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.component.ClassNameBuilder;
import config.AppConfig;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;

import beneficiary.BeneficiaryUseCase;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.model.Customer;
import lib.ibm.uc.TransferUseCase;

public final class DaggerTransferComponent implements TransferComponent {
  public ActivityComponent appComponent;

  public ContextProvider contextProvider;

  /**
   * Cached BeneficiaryUseCase. stateProvider and repositoryProvider both wrap it, so the view and
   * the processor's repository are the same object.
   */
  public Provider<BeneficiaryUseCase> presenterProvider;

  public Provider<TransferUseCase.TransferView> stateProvider;

  public Provider<TransferUseCase.TransferProcessor> viewModelProvider;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public ActivityNavigatorProvider activityNavigatorFactory;

  public Provider<Navigator> flowProvider;

  public ConfigProvider configProvider;

  public ModelProvider modelProvider;

  public SessionProvider sessionProvider;

  public Provider<TransferUseCase.TransferAccountLoader> transferProvider;

  public DaggerTransferComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    this.appComponent = builder.component;
    this.activityNavigatorFactory = new ActivityNavigatorProvider(builder.component);
    this.contextProvider = new ContextProvider(builder.component);
    this.flowProvider = DoubleCheck.provider(FlowControllerFactory.create(builder.module, activityNavigatorFactory, contextProvider));
    this.presenterProvider = DoubleCheck.provider(HandlerFactory.create(builder.module, flowProvider));
    this.stateProvider = DoubleCheck.provider(StepperFactory.create(builder.module, presenterProvider));
    this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(builder.module, presenterProvider));
    this.configProvider = new ConfigProvider(builder.component);
    this.modelProvider = new ModelProvider(builder.component);
    // The processor gets the shared BeneficiaryUseCase through repositoryProvider, so creating it
    // first builds the navigator and handler if the view has not already done so.
    this.viewModelProvider = DoubleCheck.provider(ViewModelFactory.create(builder.module, contextProvider, repositoryProvider, configProvider, modelProvider));
    this.sessionProvider = new SessionProvider(builder.component);
    this.transferProvider = DoubleCheck.provider(TransferStateFactory.create(builder.module, sessionProvider, contextProvider, configProvider));
  }

  @Override
  public void onEvent(TransferUseCase value) {
    injectMembers(value);
  }

  @CanIgnoreReturnValue
  public final TransferUseCase injectMembers(TransferUseCase instance) {
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = stateProvider.get();
    instance.processor = viewModelProvider.get();
    instance.loader = transferProvider.get();
    return instance;
  }

  public static final class Builder {
    public ActivityComponent component;

    public TransferModule module;

    private Builder() {
    }

    public Builder setModule(TransferModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(ActivityComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public TransferComponent build() {
      // Unlike the component, a missing TransferModule is not an error; a fresh one is created,
      // and since the module has no fields, nothing is lost.
      if (module == null) {
        this.module = new TransferModule();
      }
      if (component == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new DaggerTransferComponent(this);
    }
  }

  public static class ActivityNavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public ActivityNavigatorProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies AppConfig to both the processor and the account loader. Each of those is cached, so
   * the config is read once for each of them.
   */
  public static class ConfigProvider implements Provider<AppConfig> {
    public final ActivityComponent component;

    public ConfigProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(component.getAppConfig(), "Cannot return null from a non-@Nullable component method");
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

  public static class ModelProvider implements Provider<Customer> {
    public final ActivityComponent component;

    public ModelProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Customer get() {
      return Preconditions.checkNotNull(component.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AccountRegistry, which only transferProvider uses.
   */
  public static class SessionProvider implements Provider<AccountRegistry> {
    public final ActivityComponent component;

    public SessionProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(component.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
