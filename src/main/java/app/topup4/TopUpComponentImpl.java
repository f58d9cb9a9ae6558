/*
 * Builds the top-up flow's object graph and injects it into a TransferUseCase. The Builder
 * requires an ActivityComponent and creates a TopUpModule if none was set. initialize then chains
 * the factory providers, each wrapped in DoubleCheck, so one instance exists per component. The
 * nested providers read context, account registry, activity holder and app config from the
 * ActivityComponent on every get. onEvent passes the use case to injectMembers, which fills its
 * five fields.
 */
package app.topup4;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.component.ClassNameBuilder;

import config.AppConfig;

import app.core.ActivityComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;
import lib.ibm.uc.TransferUseCase.TransferAccountLoader;
import lib.ibm.uc.TransferUseCase.TransferProcessor;
import lib.ibm.uc.TransferUseCase.TransferView;

import app.lifecycle.ActivityHolder;

import app.mvp.ItemAdapter;

import navigation.Navigator;

public final class TopUpComponentImpl implements TopUpComponent {
  /**
   * Parent component; it supplies system(), the exception handler and every value read by the
   * nested providers.
   */
  public ActivityComponent dependencies;

  public Provider<Navigator> navigatorProvider;

  public ConfigProvider payingAccountsProvider;

  public Provider<AmountViewState> viewStateProvider;

  public Provider<TransferAccountLoader> flowProvider;

  public Provider<TransferView> screenProvider;

  public ActivityProvider contextProvider;

  public Provider<TransferProcessor> handlerProvider;

  public ActivityHolderProvider activityHolderProvider;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public SessionProvider configProvider;

  public TopUpComponentImpl(Builder builder) {
    this.initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each provider must exist before a factory that takes it is created.
   * The navigator comes before the view state, the view state before screen and repository, and
   * the repository before the handler.
   */
  public final void initialize(final Builder builder) {
    this.dependencies = builder.dependencies;
    this.activityHolderProvider = new ActivityHolderProvider(this.dependencies);
    this.contextProvider = new ActivityProvider(builder.dependencies);
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builder.module, activityHolderProvider, contextProvider));

    // Because this provider is cached, screenProvider and repositoryProvider both receive the same
    // AmountViewState, which the module returns for both bindings.
    this.viewStateProvider = DoubleCheck.provider(ViewStateFactory.create(builder.module, navigatorProvider));

    this.screenProvider = DoubleCheck.provider(ScreenFactory.create(builder.module, viewStateProvider));

    this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(builder.module, viewStateProvider));

    this.handlerProvider = DoubleCheck.provider(ContextHandlerFactory.create(builder.module, contextProvider, repositoryProvider));

    // payingAccountsProvider supplies the AccountRegistry and configProvider supplies the
    // AppConfig; both feed only the loader factory below.
    this.payingAccountsProvider = new ConfigProvider(builder.dependencies);
    this.configProvider = new SessionProvider(builder.dependencies);
    this.flowProvider = DoubleCheck.provider(FlowFactory.create(builder.module, payingAccountsProvider, contextProvider, this.configProvider));
  }

  @Override
  public void onEvent(TransferUseCase transferUseCase) {
    injectMembers(transferUseCase);
  }

  @CanIgnoreReturnValue
  public final TransferUseCase injectMembers(TransferUseCase instance) {
    instance.component = Preconditions.checkNotNull(this.dependencies.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(this.dependencies.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = this.screenProvider.get();
    instance.processor = this.handlerProvider.get();
    instance.loader = this.flowProvider.get();
    return instance;
  }

  public static final class Builder {
    public TopUpModule module;

    public ActivityComponent dependencies;

    private Builder() {}

    public Builder setModule(TopUpModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(ActivityComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * A missing module is replaced with a new TopUpModule, but a missing ActivityComponent throws
     * IllegalStateException naming that class. The setters already reject null arguments.
     */
    public TopUpComponent build() {
      if (module == null) {
        this.module = new TopUpModule();
      }
      if (dependencies == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new TopUpComponentImpl(this);
    }
  }

  /**
   * Reads the Context from the parent on every get and throws NullPointerException if it is null.
   * The three provider classes below follow the same pattern for their own values.
   */
  public static class ActivityProvider implements Provider<Context> {
    public final ActivityComponent component;

    public ActivityProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ConfigProvider implements Provider<AccountRegistry> {
    public final ActivityComponent component;

    public ConfigProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(component.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ActivityHolderProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public ActivityHolderProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class SessionProvider implements Provider<AppConfig> {
    public final ActivityComponent component;

    public SessionProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(component.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
