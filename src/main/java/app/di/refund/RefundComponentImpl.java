/*
 * Wires the refund flow's objects and injects them into the bill payment and transfer use cases.
 * Builder collects a RefundModule, creating one if none is set, and a required ActivityComponent.
 * initialize then builds one provider per binding, wrapping module bindings in DoubleCheck so each
 * is created once per component, while the nested providers forward to ActivityComponent on every
 * call. MoiRefundManager is the hub: the transfer view, payment view, validator and status adapter
 * all resolve to that one cached instance. injectPaymentBase and injectBillBase copy these objects
 * into public fields of the use case passed in.
 */
package app.di.refund;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import config.AppConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.core.ActivityComponent;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

import app.lifecycle.ActivityHolder;

import app.mvp.ItemAdapter;
import app.mvp.PayBillUseCase;

import navigation.Navigator;

import app.component.ClassNameBuilder;

public final class RefundComponentImpl implements RefundComponent {
  /**
   * Kept so that the inject methods can read the system component and the uncaught exception
   * handler after initialization.
   */
  public ActivityComponent appComponent;

  /**
   * Cached MoiRefundManager. Several other providers below return this same object under different
   * interfaces.
   */
  public Provider<MoiRefundManager> refundManagerProvider;

  public Provider<TransferUseCase.TransferProcessor> billManagerProvider;

  public Provider<PayBillUseCase.BillPaymentGateway> billRepositoryProvider;

  public Provider<TransferUseCase.TransferAccountLoader> billServiceProvider;

  public Provider<PayBillUseCase.BillServiceValidator> modelProvider;

  public Provider<TransferUseCase.TransferView> refundStateProvider;

  public Provider<PayBillUseCase.BillPaymentRouter> billDataSourceProvider;

  public Provider<PayBillUseCase.BillPaymentView> flowStepProvider;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public Provider<Navigator> flowProvider;

  /**
   * Plain forwarding providers that cache nothing: each get() calls ActivityComponent again and
   * fails with NullPointerException if it returns null.
   */
  public ActivityNavigatorProvider activityProvider;

  public ContextProvider contextProvider;

  public SessionProvider sessionProvider;

  public UseCaseProvider useCaseProvider;

  public BankServiceProvider bankServiceProvider;

  public RefundComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectPayment(PayBillUseCase useCase) {
    injectPaymentBase(useCase);
  }

  @Override
  public void onEvent(TransferUseCase useCase) {
    // Transfer use cases are injected through this method, which fills their view, processor and
    // loader.
    injectBillBase(useCase);
  }

  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // Providers must exist before any factory that takes them, so this order follows the
    // dependency chain: navigator first, then the refund manager, then everything built from the
    // manager.
    this.activityProvider = new ActivityNavigatorProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // The navigator is cached, so the refund manager, built once, and any later lookup share one
    // router.
    this.flowProvider = DoubleCheck.provider(NavigatorFactory.create(builder.component, activityProvider, contextProvider));
    this.sessionProvider = new SessionProvider(builder.appComponent);
    this.useCaseProvider = new UseCaseProvider(builder.appComponent);
    // Needs flowProvider, sessionProvider and useCaseProvider, which is why those are assigned
    // above it.
    this.refundManagerProvider = DoubleCheck.provider(RefundUseCaseFactory.create(builder.component, flowProvider, sessionProvider, useCaseProvider));
    this.refundStateProvider = DoubleCheck.provider(BillPaymentServiceFactory.create(builder.component, refundManagerProvider));
    // Resolves to the refund manager as ItemAdapter<StatusCode>. It is then passed as the status
    // adapter to both MoiRefundUseCase and FilteredBillManager.
    this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(builder.component, refundManagerProvider));
    this.billManagerProvider = DoubleCheck.provider(BillManagerFactory.create(builder.component, contextProvider, repositoryProvider));
    this.bankServiceProvider = new BankServiceProvider(builder.appComponent);
    // The account loader here and the bill payment router below come from separate cached
    // providers, so they are two distinct PayingAccountsUseCase objects.
    this.billServiceProvider = DoubleCheck.provider(BillServiceFactory.create(builder.component, bankServiceProvider, contextProvider, sessionProvider));
    this.flowStepProvider = DoubleCheck.provider(FlowStepFactory.create(builder.component, refundManagerProvider));
    this.modelProvider = DoubleCheck.provider(FlowStepModelFactory.create(builder.component, refundManagerProvider));
    this.billRepositoryProvider = DoubleCheck.provider(BillRepositoryFactory.create(builder.component, contextProvider, repositoryProvider));
    this.billDataSourceProvider = DoubleCheck.provider(BillDataSourceFactory.create(builder.component, bankServiceProvider, contextProvider, sessionProvider));
  }

  @CanIgnoreReturnValue
  public final PayBillUseCase injectPaymentBase(PayBillUseCase instance) {
    // A null from ActivityComponent throws NullPointerException here instead of leaving the field
    // unset.
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // The view and validator are the refund manager, the gateway is a FilteredBillManager and the
    // router is a PayingAccountsUseCase.
    instance.view = flowStepProvider.get();
    instance.validator = modelProvider.get();
    instance.gateway = billRepositoryProvider.get();
    instance.router = billDataSourceProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final TransferUseCase injectBillBase(TransferUseCase instance) {
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // The transfer view is also the refund manager, so both use cases work with the same manager.
    instance.view = refundStateProvider.get();
    instance.processor = billManagerProvider.get();
    instance.loader = billServiceProvider.get();
    return instance;
  }

  public static final class Builder {
    public RefundModule component;

    public ActivityComponent appComponent;

    private Builder() {
    }

    public Builder setModule(RefundModule component) {
      // Rejects a null module immediately. Leaving the module unset instead lets build() create a
      // default one.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public Builder setAppComponent(ActivityComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public RefundComponent build() {
      // RefundModule takes no constructor arguments, so a default instance serves when none was
      // set.
      if (component == null) {
        this.component = new RefundModule();
      }
      // The parent component has no default, so build() fails with IllegalStateException naming
      // ActivityComponent.
      if (appComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }

      return new RefundComponentImpl(this);
    }
  }

  public static class ActivityNavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appComponent;

    public ActivityNavigatorProvider(ActivityComponent appComponent) {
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

  public static class SessionProvider implements Provider<AppConfig> {
    public final ActivityComponent appComponent;

    public SessionProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class UseCaseProvider implements Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> {
    public final ActivityComponent appComponent;

    public UseCaseProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> get() {
      return Preconditions.checkNotNull(appComponent.getStatusUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class BankServiceProvider implements Provider<AccountRegistry> {
    public final ActivityComponent appComponent;

    public BankServiceProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(appComponent.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
