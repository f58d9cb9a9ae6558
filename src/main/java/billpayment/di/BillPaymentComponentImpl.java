/*
 * Wires the bill payment feature's objects together. The builder supplies a module and the parent
 * ActivityComponent, initialize turns them into a chain of providers, and the two inject methods
 * pull from those providers to fill the fields of a PayBillUseCase or a TransferUseCase. Small
 * nested providers ask the parent component for context, activity holder, config, use case runner
 * and account registry on every call. The module-backed providers are wrapped in DoubleCheck, so
 * each builds its object once per component. No feature object is built during initialize: the
 * first injection builds the navigator, then the shared processor, then everything that depends on
 * it.
 */
package billpayment.di;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.mvp.PayBillUseCase;

import com.bridenix.ucimpl.baseonetimebillpayment.BaseOneTimeBillPaymentUseCase;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import config.AppConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

/**
 * All fields are filled only by initialize, which the constructor calls once, so every inject
 * method may assume they are set.
 */
public final class BillPaymentComponentImpl implements BillPaymentComponent {
  public UseCaseProvider useCaseProvider;

  public UtilityProvider utilityProvider;

  public Provider<Navigator> navigatorProvider;

  /**
   * Memoized processor. The state, category, repository and transfer state providers all return
   * this same instance, so anything one consumer changes on it is visible to the others.
   */
  public Provider<BaseOneTimeBillPaymentUseCase> processorProvider;

  public Provider<TransferUseCase.TransferView> transferStateProvider;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public Provider<TransferUseCase.TransferProcessor> handlerProvider;

  public Provider<PayBillUseCase.BillPaymentView> stateProvider;

  public Provider<PayBillUseCase.BillServiceValidator> categoryProvider;

  public ContextProvider contextProvider;

  public Provider<PayBillUseCase.BillPaymentGateway> billPaymentProvider;

  public ActivityProvider activityProvider;

  /**
   * Holds its own PayingAccountsUseCase, distinct from the one behind paymentProvider, although
   * both are built from the same registry, context and config.
   */
  public Provider<PayBillUseCase.BillPaymentRouter> billerProvider;

  public BillServiceProvider billServiceProvider;

  public Provider<TransferUseCase.TransferAccountLoader> paymentProvider;

  /**
   * Parent component. The builder guarantees it is non-null, and every nested provider and both
   * inject methods read from it.
   */
  public ActivityComponent appComponent;

  public BillPaymentComponentImpl(BillPaymentComponentBuilder builder) {
    initialize(builder);
  }

  public static BillPaymentComponentBuilder builder() {
    return new BillPaymentComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final BillPaymentComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    this.activityProvider = new ActivityProvider(appComponent);
    this.contextProvider = new ContextProvider(appComponent);
    // Built first because the processor factory takes navigatorProvider; assigning it later would
    // hand that factory a null provider, which would fail only on the first injection.
    this.navigatorProvider =
        DoubleCheck.provider(
            ProvideNavigatorFactory.create(
                builder.module, activityProvider, contextProvider));
    this.utilityProvider = new UtilityProvider(appComponent);
    this.useCaseProvider = new UseCaseProvider(appComponent);
    this.processorProvider =
        DoubleCheck.provider(
            ProvideProcessorFactory.create(
                builder.module, navigatorProvider, utilityProvider, useCaseProvider));
    // The four bindings that take processorProvider must come after it for the same reason.
    this.transferStateProvider =
        DoubleCheck.provider(ProvideTransferStateFactory.create(builder.module, processorProvider));
    this.repositoryProvider =
        DoubleCheck.provider(ProvideRepositoryFactory.create(builder.module, processorProvider));
    // Needs repositoryProvider assigned above; that repository is the processor itself, so the
    // transfer handler wraps the shared processor.
    this.handlerProvider =
        DoubleCheck.provider(
            ProvideHandlerFactory.create(builder.module, contextProvider, repositoryProvider));
    // Created here because paymentProvider and billerProvider below both read the account registry
    // through it.
    this.billServiceProvider = new BillServiceProvider(appComponent);
    this.paymentProvider =
        DoubleCheck.provider(
            ProvideTransactionFactory.create(
                builder.module, billServiceProvider, contextProvider, utilityProvider));
    this.stateProvider =
        DoubleCheck.provider(ProvideStateFactory.create(builder.module, processorProvider));
    this.categoryProvider =
        DoubleCheck.provider(ProvideCategoryFactory.create(builder.module, processorProvider));
    // The gateway also wraps repositoryProvider, so it and the transfer handler sit on one
    // processor instance.
    this.billPaymentProvider =
        DoubleCheck.provider(
            ProvideBillPaymentFactory.create(builder.module, contextProvider, repositoryProvider));
    this.billerProvider =
        DoubleCheck.provider(
            ProvideBillerFactory.create(
                builder.module, billServiceProvider, contextProvider, utilityProvider));
  }

  @Override
  public void injectPayment(PayBillUseCase payBillUseCase) {
    injectPaymentMembers(payBillUseCase);
  }

  @CanIgnoreReturnValue
  public final PayBillUseCase injectPaymentMembers(PayBillUseCase instance) {
    // The system component and the exception handler are fetched from the parent on each injection
    // and are not cached; a null from the parent raises NullPointerException with this message.
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // The first of these calls triggers the processor's construction, which asks the parent for
    // the activity holder and context at that moment.
    instance.view = stateProvider.get();
    instance.validator = categoryProvider.get();
    instance.gateway = billPaymentProvider.get();
    instance.router = billerProvider.get();
    return instance;
  }

  @Override
  public void onEvent(TransferUseCase transferUseCase) {
    injectTransferMembers(transferUseCase);
  }

  @CanIgnoreReturnValue
  public final TransferUseCase injectTransferMembers(TransferUseCase instance) {
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // The transfer view is the same processor object given to PayBillUseCase as its view, so both
    // use cases injected by one component share it.
    instance.view = transferStateProvider.get();
    instance.processor = handlerProvider.get();
    instance.loader = paymentProvider.get();
    return instance;
  }

  /**
   * Each of these nested providers forwards to one parent getter without caching, so every get
   * asks the parent again and turns a null answer into a NullPointerException.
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

  public static class UtilityProvider implements Provider<AppConfig> {
    public final ActivityComponent component;

    public UtilityProvider(ActivityComponent component) {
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

  public static class BillServiceProvider implements Provider<AccountRegistry> {
    public final ActivityComponent component;

    public BillServiceProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(component.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the module and parent component; build checks them before the component is created.
   */
  public static final class BillPaymentComponentBuilder {
    public BillPaymentModule module;

    public ActivityComponent appComponent;

    private BillPaymentComponentBuilder() {
    }

    public BillPaymentComponentBuilder setModule(BillPaymentModule module) {
      // Rejects null at once with NullPointerException instead of deferring the failure to build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public BillPaymentComponentBuilder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BillPaymentComponent build() {
      // The module is optional: an unset module becomes a fresh BillPaymentModule.
      if (module == null) {
        this.module = new BillPaymentModule();
      }
      // The parent component has no default; building without it throws IllegalStateException
      // naming ActivityComponent.
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new BillPaymentComponentImpl(this);
    }
  }
}
