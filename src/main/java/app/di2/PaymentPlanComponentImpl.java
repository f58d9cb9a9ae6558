/*
 * Dagger component that wires the payment plan graph from PaymentPlanModule and an
 * ActivityComponent. initialize builds the providers. Router, handler, listener, session,
 * authenticator and callback are each cached once per component by DoubleCheck, while the
 * remaining providers read ActivityComponent on every get. onEvent injects a CreatePaymentPlan
 * with the cached presenter and plan service. Because the module returns the handler itself for
 * the listener, session and callback bindings, all three resolve to one PaymentPlanUseCase per
 * component.
 */
package app.di2;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.callbacks.PaymentCallbacks;
import app.core.ActivityComponent;
import app.data.FlagState;
import app.di3.PaymentPlanSubcomponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.payment3.PaymentPlanUseCase;
import app.component.ClassNameBuilder;

import config.AppConfig;

import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import ae.selmelor.digitalksa.ui.SuccessPaymentPlanActivity;
import ae.selmelor.digitalksa.ui.paymentplan.PaymentPlanActivity;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.uc.CreatePaymentPlan;

public final class PaymentPlanComponentImpl implements PaymentPlanComponent {
  public ActivityComponent appComponent;

  public Provider<CreatePaymentPlan.PaymentPlanPresenter> listenerProvider;

  public Provider<PaymentCallbacks.PaymentPlanPresenter> callbackProvider;

  public Provider<CreatePaymentPlan.PaymentPlanService> authenticatorProvider;

  public Provider<PaymentPlanUseCase> handlerProvider;

  public ActivityInjectorProvider activityInjectorProvider;

  public Provider<ItemAdapter<StatusCode>> sessionProvider;

  public ManagerProvider managerProvider;

  public ConfigProvider configProvider;

  public ContextProvider contextProvider;

  public ServiceProvider serviceProvider;

  public DataProvider dataProvider;

  public Provider<Navigator> routerProvider;

  public PaymentPlanComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider fields passed to it when it is created,
   * so router must exist before handler, handler before listener, session and callback, and
   * session before authenticator. Reordering would hand a factory a null provider. Nothing is
   * resolved here; the providers are only wired.
   */
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.activityInjectorProvider = new ActivityInjectorProvider(builder.appComponent);
    // DoubleCheck keeps the first Navigator for the life of this component, which matches the
    // @ScopeQ scope on the module method.
    this.routerProvider = DoubleCheck.provider(RouterFactory.create(builder.module, activityInjectorProvider));
    this.handlerProvider = DoubleCheck.provider(HandlerFactory.create(builder.module, routerProvider));
    this.listenerProvider = DoubleCheck.provider(ListenerFactory.create(builder.module, handlerProvider));
    // These providers, and the data provider, are unscoped. Each get calls the ActivityComponent
    // accessor again, and their values are cached only through the authenticator they feed.
    this.managerProvider = new ManagerProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.serviceProvider = new ServiceProvider(builder.appComponent);
    this.sessionProvider = DoubleCheck.provider(SessionFactory.create(builder.module, handlerProvider));
    this.dataProvider = new DataProvider(builder.appComponent);
    this.authenticatorProvider = DoubleCheck.provider(BiometricAuthFactory.create(builder.module, managerProvider, configProvider, contextProvider, serviceProvider, sessionProvider, dataProvider));
    this.callbackProvider = DoubleCheck.provider(CallbackFactory.create(builder.module, handlerProvider));
  }

  @CanIgnoreReturnValue
  public final CreatePaymentPlan injectBiometricAuth(CreatePaymentPlan instance) {
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.presenter = listenerProvider.get();
    instance.planService = authenticatorProvider.get();
    return instance;
  }

  @Override
  public void onEvent(CreatePaymentPlan paymentScreen) {
    injectBiometricAuth(paymentScreen);
  }

  @Override
  public PaymentPlanSubcomponent activitySubcomponent() {
    // Returns a new subcomponent on each call, but all of them share this component's providers,
    // so activities injected through any of them get the same callback presenter.
    return new ActivitySubcomponentImpl();
  }

  public static final class Builder {
    public PaymentPlanModule module;

    public ActivityComponent appComponent;

    private Builder() {
    }

    /**
     * A missing module is replaced by a default PaymentPlanModule. A missing ActivityComponent
     * stops the build with IllegalStateException, because every unscoped provider and every
     * injection reads from it.
     */
    public PaymentPlanComponent build() {
      if(module == null) {
        this.module = new PaymentPlanModule();
      }
      if(appComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new PaymentPlanComponentImpl(this);
    }

    /**
     * Null is rejected at once with NullPointerException, so the null check on module in build
     * only applies when setModule was never called.
     */
    public Builder setModule(PaymentPlanModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  public final class ActivitySubcomponentImpl implements PaymentPlanSubcomponent {
    public ActivitySubcomponentImpl() {
    }

    @Override
    public void injectPaymentPlan(PaymentPlanActivity paymentPlanActivity) {
      injectPaymentPlanActivity(paymentPlanActivity);
    }

    @Override
    public void injectSuccessPaymentPlan(SuccessPaymentPlanActivity successActivity) {
      injectSuccessPaymentPlanActivity(successActivity);
    }

    @CanIgnoreReturnValue
    public final PaymentPlanActivity injectPaymentPlanActivity(PaymentPlanActivity instance) {
      // Both activities get the session manager as read from ActivityComponent at injection time,
      // plus the callback presenter, which is the shared PaymentPlanUseCase.
      instance.planHelper = Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
      instance.presenter = callbackProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    public final SuccessPaymentPlanActivity injectSuccessPaymentPlanActivity(
        SuccessPaymentPlanActivity instance) {
      instance.paymentPlanTracker = Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
      instance.paymentPlanActions = callbackProvider.get();
      return instance;
    }
  }

  /**
   * Adapter providers. Each wraps one ActivityComponent accessor and throws NullPointerException
   * if that accessor returns null. None of them caches; caching happens only where initialize
   * wraps a factory in DoubleCheck.
   */
  public static class ActivityInjectorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appComponent;

    public ActivityInjectorProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ManagerProvider implements Provider<UseCaseFactory> {
    public final ActivityComponent appComponent;

    public ManagerProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UseCaseFactory get() {
      return Preconditions.checkNotNull(appComponent.getUseCaseFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ConfigProvider implements Provider<AccountRegistry> {
    public final ActivityComponent appComponent;

    public ConfigProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(appComponent.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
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

  public static class ServiceProvider implements Provider<AppConfig> {
    public final ActivityComponent appComponent;

    public ServiceProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class DataProvider implements Provider<FlagState> {
    public final ActivityComponent appComponent;

    public DataProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FlagState get() {
      return Preconditions.checkNotNull(appComponent.getFlagState(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
