/*
 * Builds the ScopeQ object graph and uses it to fill the public fields of TransferUseCase and
 * PayBillUseCase objects. The Builder takes a PaymentModule, creating a default one if none is
 * given, and a required ActivityComponent. The constructor runs initialize, which wraps parent
 * getters in adapter providers and feeds them to DoubleCheck-wrapped factories that create each
 * binding once. onEvent and injectPayment pass their argument to a members-injection method that
 * reads those providers, so initialize has to finish before either is called.
 */
package app.billpayment;

import android.content.Context;

import config.AppConfig;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.mvp.PayBillUseCase;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class BillPaymentComponentImpl implements BillPaymentComponent {
  public ActivityComponent parentComponent;

  public ActivityProvider activityProvider;

  public ContextProvider contextProvider;

  public Provider<Navigator> flowProvider;

  public ApiProvider billUseCase;

  public UseCaseProvider module;

  /**
   * One cached BillUseCase. The factories behind paymentProvider, loaderProvider, dialogProvider
   * and listenerProvider all take this provider, so anything they draw from it comes from the same
   * instance.
   */
  public Provider<BillUseCase> billUseCaseProvider;

  public Provider<TransferUseCase.TransferView> paymentProvider;

  public Provider<ItemAdapter<StatusCode>> loaderProvider;

  public Provider<TransferUseCase.TransferProcessor> reporterProvider;

  public SessionProvider sessionProvider;

  public Provider<TransferUseCase.TransferAccountLoader> activityLauncherProvider;

  public Provider<PayBillUseCase.BillPaymentView> dialogProvider;

  public Provider<PayBillUseCase.BillServiceValidator> listenerProvider;

  public Provider<PayBillUseCase.BillPaymentGateway> presenterProvider;

  public Provider<PayBillUseCase.BillPaymentRouter> observerProvider;

  public BillPaymentComponentImpl(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factories that take it, because a factory keeps the
   * reference it was given; creating billUseCaseProvider before flowProvider, for example, would
   * hand its factory null.
   */
  public final void initialize(final Builder builder) {
    // Here builder.module is the ActivityComponent, while builder.component, which is passed to
    // every factory, is the PaymentModule.
    this.parentComponent = builder.module;
    this.activityProvider = new ActivityProvider(parentComponent);
    this.contextProvider = new ContextProvider(builder.module);
    // DoubleCheck.provider runs the factory on the first get() and returns that same Navigator
    // afterwards, giving one instance per component.
    this.flowProvider = DoubleCheck.provider(new ProvideNavigatorFactory(builder.component, activityProvider, contextProvider));
    this.billUseCase = new ApiProvider(builder.module);
    this.module = new UseCaseProvider(builder.module);
    this.billUseCaseProvider = DoubleCheck.provider(new ProvideInteractorFactory(builder.component, flowProvider, billUseCase, module));
    this.paymentProvider = DoubleCheck.provider(new ProvideScreenFactory(builder.component, billUseCaseProvider));
    this.loaderProvider = DoubleCheck.provider(new ProvideUseCaseFactory(builder.component, billUseCaseProvider));
    this.reporterProvider = DoubleCheck.provider(new ProvideHelperFactory(builder.component, contextProvider, loaderProvider));
    // Not memoized: each get() asks the parent for its AccountRegistry, like the other adapter
    // providers.
    this.sessionProvider = new SessionProvider(builder.module);
    // Through FlowHandlerFactory this ends in PaymentModule.provideFlowHandler, so the loader is a
    // PaymentSession built once from AccountRegistry, Context and AppConfig.
    this.activityLauncherProvider = DoubleCheck.provider(new FlowHandlerFactory(builder.component, sessionProvider, contextProvider, billUseCase));
    this.dialogProvider = DoubleCheck.provider(new ProvideGatewayFactory(builder.component, billUseCaseProvider));
    this.listenerProvider = DoubleCheck.provider(new ProvideRouterFactory(builder.component, billUseCaseProvider));
    this.presenterProvider = DoubleCheck.provider(new ProvideBridgeFactory(builder.component, contextProvider, loaderProvider));
    this.observerProvider = DoubleCheck.provider(new ProvideServiceFactory(builder.component, sessionProvider, contextProvider, billUseCase));
  }

  @Override
  public void onEvent(TransferUseCase object) {
    injectHandlerMembers(object);
  }

  @Override
  public void injectPayment(PayBillUseCase object) {
    injectPresenterMembers(object);
  }

  /**
   * Overwrites five fields on the given instance and returns it. component and exceptionHandler
   * are fetched from the parent and null-checked on every call. view, processor and loader come
   * from memoized providers, so two injected TransferUseCase objects share the same three objects.
   */
  @CanIgnoreReturnValue
  public final TransferUseCase injectHandlerMembers(TransferUseCase instance) {
    instance.component = Preconditions.checkNotNull(parentComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(parentComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = paymentProvider.get();
    instance.processor = reporterProvider.get();
    instance.loader = activityLauncherProvider.get();
    return instance;
  }

  /**
   * Same pattern for PayBillUseCase: view, validator, gateway and router are shared across
   * injections, and a null from either parent getter throws NullPointerException.
   */
  @CanIgnoreReturnValue
  public final PayBillUseCase injectPresenterMembers(PayBillUseCase instance) {
    instance.component = Preconditions.checkNotNull(parentComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(parentComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = dialogProvider.get();
    instance.validator = listenerProvider.get();
    instance.gateway = presenterProvider.get();
    instance.router = observerProvider.get();
    return instance;
  }

  public static final class Builder {
    public PaymentModule component;

    public ActivityComponent module;

    private Builder() {
    }

    /**
     * A missing PaymentModule is replaced by a new default one, but a missing ActivityComponent
     * throws IllegalStateException, because every adapter provider reads from it.
     */
    public BillPaymentComponent build() {
      if (component == null) {
        this.component = new PaymentModule();
      }
      if (module == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new BillPaymentComponentImpl(this);
    }

    /**
     * Stores the PaymentModule in the field component, and null throws NullPointerException from
     * checkNotNull; component(...) below likewise fills the field module.
     */
    public Builder module(PaymentModule component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public Builder component(ActivityComponent module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Each adapter provider holds the parent ActivityComponent and calls its getter on every get(),
   * rejecting null with NullPointerException and caching nothing.
   */
  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public ActivityProvider(ActivityComponent component) {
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

  public static class ApiProvider implements Provider<AppConfig> {
    public final ActivityComponent component;

    public ApiProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(component.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class UseCaseProvider implements Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> {
    public final ActivityComponent component;

    public UseCaseProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> get() {
      return Preconditions.checkNotNull(component.getStatusUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
