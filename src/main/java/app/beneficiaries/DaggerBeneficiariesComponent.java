/*
 * Wires the beneficiaries graph: the builder collects the parent ActivityComponent and a module,
 * initialize chains the providers, and onEvent fills a LoadBeneficiaries instance from them.
 * Parent services (registry, context, config, activity holder) are read from ActivityComponent on
 * every request. Navigator, adapter, runner, use case and presenter are each created once per
 * component and then reused. Runner and presenter both resolve through the cached adapter, so the
 * use case's source and the loader's callback are one object. The constructor runs initialize, so
 * providers exist before any injection.
 */
package app.beneficiaries;

import android.content.Context;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary9.BeneficiaryListAdapter;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import config.AppConfig;
import app.mvp.ItemAdapter;
import navigation.Navigator;

import lib.ibm.uc.LoadBeneficiaries;

public final class DaggerBeneficiariesComponent implements BeneficiariesComponent {
  public ActivityComponent appComponent;

  public AccountRegistryProvider accountRegistryProvider;

  public ContextProvider contextProvider;

  public ControllerProvider controllerProvider;

  public ActivityProvider activityProvider;

  public Provider<Navigator> navigatorProvider;

  public Provider<BeneficiaryListAdapter> viewModelProvider;

  public Provider<ItemAdapter<StatusCode>> runnerProvider;

  public Provider<LoadBeneficiaries.BeneficiarySource> useCaseProvider;

  public Provider<LoadBeneficiaries.BeneficiaryCallback> presenterProvider;

  public static BeneficiariesComponentBuilder builder() {
    return new BeneficiariesComponentBuilder();
  }

  /**
   * Order matters: each provider is built from ones assigned above it, so moving a line above its
   * inputs hands a null provider to that factory and fails on its first get(). The chain runs
   * activity holder to navigator to view model to runner to use case, plus view model to
   * presenter.
   */
  public final void initialize(final BeneficiariesComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    this.accountRegistryProvider = new AccountRegistryProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.controllerProvider = new ControllerProvider(builder.appComponent);
    this.activityProvider = new ActivityProvider(builder.appComponent);
    // DoubleCheck caches the first get() result, turning each of these five bindings into a
    // per-component singleton that matches @BeneficiariesScope.
    this.navigatorProvider =
        DoubleCheck.provider(
            NavigatorFactory.create(builder.beneficiariesModule, activityProvider));
    this.viewModelProvider =
        DoubleCheck.provider(
            ViewModelFactory.create(builder.beneficiariesModule, navigatorProvider));
    this.runnerProvider =
        DoubleCheck.provider(
            RunnerFactory.create(builder.beneficiariesModule, viewModelProvider));
    this.useCaseProvider =
        DoubleCheck.provider(
            ProvideUseCaseFactory.create(
                builder.beneficiariesModule,
                accountRegistryProvider,
                contextProvider,
                controllerProvider,
                runnerProvider));
    this.presenterProvider =
        DoubleCheck.provider(
            PresenterFactory.create(builder.beneficiariesModule, viewModelProvider));
  }

  /**
   * Fills all four fields of the target. component and exceptionHandler come straight from the
   * parent and throw NullPointerException with the given message if it returns null. source and
   * callback come from the cached providers, so repeated calls give every instance the same use
   * case and adapter; the same target is returned.
   */
  @CanIgnoreReturnValue
  public final LoadBeneficiaries injectFields(LoadBeneficiaries instance) {
    instance.component =
        Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler =
        Preconditions.checkNotNull(
            appComponent.getUncaughtExceptionHandler(),
            "Cannot return null from a non-@Nullable component method");
    instance.source = useCaseProvider.get();
    instance.callback = presenterProvider.get();
    return instance;
  }

  @Override
  public void onEvent(LoadBeneficiaries instance) {
    injectFields(instance);
  }

  public DaggerBeneficiariesComponent(BeneficiariesComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Adapts the parent's activity holder getter to Provider. It does no caching, so each get() asks
   * the component again and rejects null.
   */
  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public ActivityProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(
          component.getActivityHolder(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for AppConfig: it queries the parent on every get() and turns a null into
   * NullPointerException.
   */
  public static class ControllerProvider implements Provider<AppConfig> {
    public final ActivityComponent component;

    public ControllerProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(
          component.getAppConfig(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for Context: it queries the parent on every get() and rejects null.
   */
  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent component;

    public ContextProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          component.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for AccountRegistry: it queries the parent on every get() and rejects null.
   */
  public static class AccountRegistryProvider implements Provider<AccountRegistry> {
    public final ActivityComponent component;

    public AccountRegistryProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(
          component.getAccountRegistry(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects inputs for the component. Both setters reject null immediately, so a field can be
   * null here only if its setter was never called.
   */
  public static final class BeneficiariesComponentBuilder {
    public BeneficiariesModule beneficiariesModule;

    public ActivityComponent appComponent;

    private BeneficiariesComponentBuilder() {}

    public BeneficiariesComponentBuilder setModule(BeneficiariesModule beneficiariesModule) {
      this.beneficiariesModule =
          Preconditions.checkNotNull(beneficiariesModule);
      return this;
    }

    public BeneficiariesComponentBuilder setComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is optional and defaults to a new BeneficiariesModule. The parent
     * ActivityComponent is required, and if it is missing an IllegalStateException names the type.
     */
    public BeneficiariesComponent build() {
      if (beneficiariesModule == null) {
        this.beneficiariesModule = new BeneficiariesModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBeneficiariesComponent(this);
    }
  }
}
