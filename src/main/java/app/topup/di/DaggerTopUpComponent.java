/*
 * Dagger component for the top-up feature: it links TopUpModule's provider methods to services of
 * a parent ActivityComponent and fills a TransferUseCase with a view, a processor and an account
 * loader. The Builder requires the parent and defaults the module, and initialize then creates
 * every provider once, in dependency order. Feature-scoped objects are wrapped in DoubleCheck, so
 * each is built on first use and reused for the life of this component, while the parent-backed
 * providers query the ActivityComponent on every get(). onEvent is the entry point that performs
 * the injection.
 */
package app.topup.di;

import android.content.Context;

import app.core.ActivityComponent;
import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import config.AppConfig;
import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class DaggerTopUpComponent implements TopUpComponent {
  /**
   * Kept for injectTopUp, which reads the system component and the exception handler straight from
   * the parent.
   */
  public ActivityComponent appComponent;

  public ActivityProvider activityProvider;

  public Provider<Navigator> flowProvider;

  public ContextProvider contextProvider;

  public ConfigProvider configProvider;

  public AppConfigProvider appConfigProvider;

  public Provider<AmountPresenter> amountPresenterProvider;

  public Provider<ItemAdapter<StatusCode>> sessionProvider;

  public Provider<TransferUseCase.TransferView> converterProvider;

  public Provider<TransferUseCase.TransferProcessor> connectionProvider;

  public Provider<TransferUseCase.TransferAccountLoader> paymentFlowProvider;

  public DaggerTopUpComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields as they are at construction. So
   * activityProvider and contextProvider must exist before FlowFactory, and flowProvider before
   * AmountPresenterFactory; built in the wrong order, a factory would hold null and fail on its
   * first get().
   */
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.activityProvider = new ActivityProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.flowProvider = DoubleCheck.provider(new FlowFactory(builder.module, activityProvider, contextProvider));
    this.amountPresenterProvider = DoubleCheck.provider(new AmountPresenterFactory(builder.module, flowProvider));
    // Converter and session both take amountPresenterProvider, so one memoized presenter backs
    // both the view and the status adapter.
    this.converterProvider = DoubleCheck.provider(new ConverterFactory(builder.module, amountPresenterProvider));
    this.sessionProvider = DoubleCheck.provider(new SessionFactory(builder.module, amountPresenterProvider));
    // The processor depends on sessionProvider, so it receives that same presenter as its status
    // adapter.
    this.connectionProvider = DoubleCheck.provider(new ConnectionFactory(builder.module, contextProvider, sessionProvider));
    this.configProvider = new ConfigProvider(builder.appComponent);
    this.appConfigProvider = new AppConfigProvider(builder.appComponent);
    this.paymentFlowProvider = DoubleCheck.provider(new PaymentFlowFactory(builder.module, configProvider, contextProvider, appConfigProvider));
  }

  @Override
  public void onEvent(TransferUseCase event) {
    injectTopUp(event);
  }

  @CanIgnoreReturnValue
  public final TransferUseCase injectTopUp(TransferUseCase instance) {
    // component and exceptionHandler are asked of the parent on each injection, and a null from it
    // throws NullPointerException.
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // These three come from DoubleCheck providers, so repeated injections through this component
    // receive the same instances.
    instance.view = converterProvider.get();
    instance.processor = connectionProvider.get();
    instance.loader = paymentFlowProvider.get();
    return instance;
  }

  public static final class Builder {
    public TopUpModule module;

    public ActivityComponent appComponent;

    private Builder() {
    }

    public Builder setModule(TopUpModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module is replaced with a fresh TopUpModule, but a missing parent component fails
     * with an IllegalStateException naming ActivityComponent.
     */
    public TopUpComponent build() {
      if (module == null) {
        this.module = new TopUpModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTopUpComponent(this);
    }
  }

  /**
   * Supplies the parent's activity holder to FlowFactory; it is not memoized, so every get() asks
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
}
