/*
 * Builds the dependency graph for the card top-up feature and injects it into a TransferUseCase.
 * Builder collects a TopUpModule and a parent ActivityComponent, and the constructor then wires
 * the providers in dependency order. The four nested providers read Android and banking objects
 * from the parent on every call. The module-backed factories are wrapped in DoubleCheck, so each
 * yields one shared instance per component. injectMembers fills five fields of the use case from
 * these sources, and onEvent is the entry point that triggers it.
 */
package app.topup.di2;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class DaggerTopUpComponent implements TopUpComponent {
  public Provider<Navigator> navigatorProvider;

  public ContextProvider contextProvider;

  public ActivityNavigatorProvider activityNavigatorProvider;

  /**
   * Memoized, so the view state provider and the state provider both receive the same
   * SolroTixViewModel instance.
   */
  public Provider<SolroTixViewModel> viewModelProvider;

  public Provider<TransferUseCase.TransferView> stateProvider;

  public Provider<ItemAdapter<StatusCode>> viewStateProvider;

  public Provider<TransferUseCase.TransferProcessor> optionsProvider;

  public ConfigProvider configProvider;

  public SessionProvider sessionProvider;

  public Provider<TransferUseCase.TransferAccountLoader> flowProvider;

  /**
   * Parent component, also read directly by injectMembers for the system component and the
   * exception handler.
   */
  public ActivityComponent dependencies;

  public DaggerTopUpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Listener callback inherited through TopUpComponent; each call runs member injection again on
   * the given use case and overwrites fields set before.
   */
  @Override
  public void onEvent(TransferUseCase useCase) {
    injectMembers(useCase);
  }

  /**
   * Each provider is built after the providers it takes, because a factory captures its inputs at
   * construction; for example, viewModelProvider must already exist when stateProvider and
   * viewStateProvider are created, or they would hold null.
   */
  public final void initialize(final Builder builder) {
    this.dependencies = builder.dependencies;
    this.activityNavigatorProvider = new ActivityNavigatorProvider(builder.dependencies);
    this.contextProvider = new ContextProvider(builder.dependencies);
    // DoubleCheck caches the first result, so the navigator is created on the first get and reused
    // for the life of this component.
    this.navigatorProvider = DoubleCheck.provider(new NavigatorFactory(builder.module, activityNavigatorProvider, contextProvider));
    this.viewModelProvider = DoubleCheck.provider(new ViewModelFactory(builder.module, navigatorProvider));
    // Both providers unwrap the one cached view model, so the injected view and the adapter handed
    // to the processor are the same object.
    this.stateProvider = DoubleCheck.provider(new StateFactory(builder.module, viewModelProvider));
    this.viewStateProvider = DoubleCheck.provider(new ViewStateFactory(builder.module, viewModelProvider));
    this.optionsProvider = DoubleCheck.provider(new OptionsFactory(builder.module, contextProvider, viewStateProvider));
    // Unlike the module-backed providers, these two, like the context and activity providers, are
    // not cached and query the parent on every get.
    this.configProvider = new ConfigProvider(builder.dependencies);
    this.sessionProvider = new SessionProvider(builder.dependencies);
    this.flowProvider = DoubleCheck.provider(new PaymentFlowFactory(builder.module, configProvider, contextProvider, sessionProvider));
  }

  /**
   * Throws NullPointerException with the given message if the parent returns null for the system
   * component or for the exception handler, leaving later fields unset.
   */
  @CanIgnoreReturnValue
  public final TransferUseCase injectMembers(TransferUseCase instance) {
    instance.component = Preconditions.checkNotNull(dependencies.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(dependencies.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = stateProvider.get();
    instance.processor = optionsProvider.get();
    instance.loader = flowProvider.get();
    return instance;
  }

  public static final class Builder {
    public TopUpModule module;

    public ActivityComponent dependencies;

    private Builder() {
    }

    /**
     * A missing module is replaced by a new TopUpModule, but the parent has no default: build
     * throws IllegalStateException naming ActivityComponent if setDependencies was never called.
     */
    public TopUpComponent build() {
      if (module == null) {
        this.module = new TopUpModule();
      }
      if (dependencies == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTopUpComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so the module stays null only when this
     * setter is never called, and build then supplies one.
     */
    public Builder setModule(TopUpModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(ActivityComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }

  /**
   * Each get asks the parent again and throws NullPointerException if it returns null; the three
   * providers below follow the same pattern.
   */
  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent dependencies;

    public ContextProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(dependencies.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ActivityNavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent dependencies;

    public ActivityNavigatorProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(dependencies.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ConfigProvider implements Provider<AccountRegistry> {
    public final ActivityComponent dependencies;

    public ConfigProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(dependencies.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class SessionProvider implements Provider<AppConfig> {
    public final ActivityComponent dependencies;

    public SessionProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(dependencies.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
