/*
 * Wires BillModule's bindings into a component that fills the fields of PayBillUseCase and
 * TransferUseCase. initialize builds a graph of providers once. Pass-through providers read the
 * parent ActivityComponent on every get, while each module binding is wrapped in DoubleCheck, so
 * its object is made on first request and then reused for the component's life. Objects are
 * therefore created lazily, when an inject method first pulls them. A Builder must be given the
 * ActivityComponent before build; the module defaults to a new BillModule.
 */
package app.di.factory;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.mvp.PayBillUseCase;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

@SuppressWarnings({"rawtypes"})
public final class DaggerBillComponent implements BillComponent {
  public Provider<Navigator> navigator;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public ModelProvider modelProvider;

  public Provider<TransferUseCase.TransferView> paymentFactory;

  public ConfigProvider configProvider;

  public Provider<TransferUseCase.TransferProcessor> paymentFlowFactoryProvider;

  public ContextProvider contextProvider;

  public Provider<OneTimeBillPayment> billingPresenterProvider;

  public Provider<TransferUseCase.TransferAccountLoader> repositoryFactoryProvider;

  public UseCaseProvider useCaseProvider;

  public NavigatorProvider navigatorProvider;

  public Provider<PayBillUseCase.BillPaymentView> billPaymentViewProvider;

  public Provider<PayBillUseCase.BillServiceValidator> billValidatorProvider;

  public Provider<PayBillUseCase.BillPaymentGateway> billGatewayProvider;

  public Provider<PayBillUseCase.BillPaymentRouter> billRouterProvider;

  // Same ActivityComponent the builder held; the inject methods read the system component and the
  // exception handler from it on each call.
  public ActivityComponent dependencies;

  public DaggerBillComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: every provider is created before any provider that takes it as an argument,
  // since reading a field too early would hand a null provider to its consumer. The navigator
  // precedes the presenter, and the presenter precedes the bindings that expose it.
  public final void initialize(final Builder builder) {
    this.dependencies = Builder.getDependencies(builder);
    this.navigatorProvider = new NavigatorProvider(builder.dependencies);
    this.contextProvider = new ContextProvider(builder.dependencies);
    // DoubleCheck memoizes the router, so every step resolved in this flow goes through one router
    // object.
    this.navigator =
        DoubleCheck.provider(new ActivityBinderFactory(
            Builder.getModule(builder), navigatorProvider, contextProvider));
    this.configProvider = new ConfigProvider(builder.dependencies);
    this.useCaseProvider = new UseCaseProvider(builder.dependencies);
    // The presenter is memoized here; paymentFactory, repositoryProvider, billPaymentViewProvider
    // and billValidatorProvider are all built from this one provider, so they share one
    // OneTimeBillPayment.
    this.billingPresenterProvider =
        DoubleCheck.provider(new InteractorFactory(
            Builder.getModule(builder), navigator, configProvider, useCaseProvider));
    this.paymentFactory =
        DoubleCheck.provider(new ReceiverFactory(Builder.getModule(builder), billingPresenterProvider));
    this.repositoryProvider =
        DoubleCheck.provider(new CallbackFactory(
            Builder.getModule(builder), billingPresenterProvider));
    // Takes repositoryProvider, hence built after it; its first get also creates the presenter if
    // nothing has done so yet.
    this.paymentFlowFactoryProvider =
        DoubleCheck.provider(new ContextCallbackFactory(
            Builder.getModule(builder), contextProvider, repositoryProvider));
    this.modelProvider = new ModelProvider(builder.dependencies);
    // Uses the static create method instead of a constructor; the result is the same kind of
    // factory.
    this.repositoryFactoryProvider =
        DoubleCheck.provider(PaymentFlowFactory.create(
            Builder.getModule(builder),
            modelProvider,
            contextProvider,
            configProvider));
    this.billPaymentViewProvider =
        DoubleCheck.provider(new PresenterFactory(
            Builder.getModule(builder), billingPresenterProvider));
    this.billValidatorProvider =
        DoubleCheck.provider(new DataSourceFactory(
            Builder.getModule(builder), billingPresenterProvider));
    this.billGatewayProvider =
        DoubleCheck.provider(new ContextStoreFactory(
            Builder.getModule(builder), contextProvider, repositoryProvider));
    // Separate from repositoryFactoryProvider above, so the router gets its own account use case
    // instance.
    this.billRouterProvider =
        DoubleCheck.provider(new ServiceStoreFactory(
            Builder.getModule(builder),
            modelProvider,
            contextProvider,
            configProvider));
  }

  // Entry point from the component interface; it delegates to the typed helper, which also returns
  // the instance.
  @Override
  public void injectPayment(PayBillUseCase payBillUseCase) {
    injectPayBillUseCase(payBillUseCase);
  }

  // Fields are filled in this order, and the first view get builds the presenter, pulling the
  // navigator, AppConfig and StatusCode runner. checkNotNull throws NullPointerException with the
  // given message if the parent returns null for system or the exception handler.
  @CanIgnoreReturnValue
  public final PayBillUseCase injectPayBillUseCase(PayBillUseCase instance) {
    instance.component = checkNotNull(
        dependencies.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = checkNotNull(
        dependencies.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = billPaymentViewProvider.get();
    instance.validator = billValidatorProvider.get();
    instance.gateway = billGatewayProvider.get();
    instance.router = billRouterProvider.get();
    return instance;
  }

  // Injects a TransferUseCase; its view provider was built from the presenter provider, and its
  // processor provider from the presenter through repositoryProvider.
  @Override
  public void onEvent(TransferUseCase useCase) {
    injectTransferUseCase(useCase);
  }

  @CanIgnoreReturnValue
  public final TransferUseCase injectTransferUseCase(TransferUseCase instance) {
    instance.component = checkNotNull(
        dependencies.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = checkNotNull(
        dependencies.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = paymentFactory.get();
    instance.processor = paymentFlowFactoryProvider.get();
    instance.loader = repositoryFactoryProvider.get();
    return instance;
  }

  // Collects the module and the parent component. The constructor is private, so builder() is the
  // only way in, and each build yields a fresh component with its own scoped objects.
  public static final class Builder {
    public BillModule module;

    public ActivityComponent dependencies;

    private Builder() {}

    /**
     * A missing module is replaced by a new BillModule, which holds no state; a missing
     * ActivityComponent throws IllegalStateException naming app.core.ActivityComponent.
     */
    public BillComponent build() {
      if (module == null) {
        this.module = new BillModule();
      }
      if (dependencies == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBillComponent(this);
    }

    /**
     * Rejects null with NullPointerException at once, instead of leaving it for build to default.
     */
    public Builder module(BillModule module) {
      this.module = checkNotNull(module);
      return this;
    }

    public Builder dependencies(ActivityComponent dependencies) {
      this.dependencies = checkNotNull(dependencies);
      return this;
    }

    /**
     * Static accessors that initialize uses to read the builder's fields.
     */
    public static BillModule getModule(Builder builder) {
      return builder.module;
    }

    public static ActivityComponent getDependencies(Builder builder) {
      return builder.dependencies;
    }
  }

  // Not memoized: each get asks the parent component again, and a null answer becomes a
  // NullPointerException with the message shown. The other nested providers follow the same
  // pattern for their own accessor.
  public static class NavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent dependencies;

    public NavigatorProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return checkNotNull(
          dependencies.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent dependencies;

    public ContextProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return checkNotNull(
          dependencies.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies the UseCaseRunner the presenter is built with, read through getStatusUseCase.
  public static class UseCaseProvider implements Provider<UseCaseRunner<StatusCode>> {
    public final ActivityComponent dependencies;

    public UseCaseProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public UseCaseRunner<StatusCode> get() {
      return checkNotNull(
          dependencies.getStatusUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ConfigProvider implements Provider<AppConfig> {
    public final ActivityComponent dependencies;

    public ConfigProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AppConfig get() {
      return checkNotNull(
          dependencies.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Reads getAccountRegistry; both PayingAccountsUseCase bindings take this registry.
  public static class ModelProvider implements Provider<AccountRegistry> {
    public final ActivityComponent dependencies;

    public ModelProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AccountRegistry get() {
      return checkNotNull(
          dependencies.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
