/*
 * Wires the transfer use case to its collaborators. The Builder collects an AppModule and an
 * ActivityComponent, and the constructor runs initialize, which chains providers so each
 * feature-scoped object is made once per component through DoubleCheck. The navigator comes from
 * the activity holder and context, and one MinimumAmountModel serves as both view and state
 * adapter. The processor is built from context and that adapter, and the account loader from
 * registry, context and config. onEvent fills a delivered TransferUseCase's fields from the
 * dependencies and these providers.
 */
package app.injection;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import config.AppConfig;
import app.component.ClassNameBuilder;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import lib.ibm.uc.TransferUseCase;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {

  /**
   * Kept for injectTransferUseCase, which reads the system component and uncaught exception
   * handler from it.
   */
  public ActivityComponent dependencies;

  public ActivityProvider activityProvider;

  public ContextProvider contextProvider;

  public ConfigProvider configProvider;

  public SessionProvider sessionProvider;

  public Provider<TransferUseCase.TransferView> viewStateProvider;

  public Provider<ItemAdapter<StatusCode>> stateProvider;

  public Provider<TransferUseCase.TransferProcessor> storeProvider;

  public Provider<TransferUseCase.TransferAccountLoader> flowProvider;

  public Provider<Navigator> navigatorProvider;

  public Provider<MinimumAmountModel> modelProvider;

  public AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Injects the event in place; later events on the same component receive the same cached view,
   * processor and loader.
   */
  @Override
  public void onEvent(TransferUseCase event) {
    injectTransferUseCase(event);
  }

  /**
   * Order matters: each provider must exist before a factory that wraps it is built, e.g.
   * modelProvider needs navigatorProvider and storeProvider needs stateProvider. Activity,
   * context, config and session providers are not cached and ask dependencies on every get.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    this.dependencies = builder.dependencies;
    this.activityProvider = new ActivityProvider(builder.dependencies);
    this.contextProvider = new ContextProvider(builder.dependencies);
    this.navigatorProvider =
        DoubleCheck.provider(
            new NavigatorProviderFactory(
                builder.appModule, activityProvider, contextProvider));
    // Because viewStateProvider and stateProvider both wrap this cached provider, the view and the
    // state adapter resolve to the same MinimumAmountModel object.
    this.modelProvider =
        DoubleCheck.provider(new ModelProviderFactory(builder.appModule, navigatorProvider));
    this.viewStateProvider =
        DoubleCheck.provider(new ViewStateProviderFactory(builder.appModule, modelProvider));
    this.stateProvider =
        DoubleCheck.provider(new StateProviderFactory(builder.appModule, modelProvider));
    this.storeProvider =
        DoubleCheck.provider(
            new StoreProviderFactory(
                builder.appModule, contextProvider, stateProvider));
    this.configProvider = new ConfigProvider(builder.dependencies);
    this.sessionProvider = new SessionProvider(builder.dependencies);

    this.flowProvider =
        DoubleCheck.provider(
            new FlowProviderFactory(
                builder.appModule, configProvider, contextProvider, sessionProvider));
  }

  /**
   * component and exceptionHandler come straight from dependencies and throw NullPointerException
   * if it returns null. Returns the same instance, which callers may ignore.
   */
  @CanIgnoreReturnValue
  public final TransferUseCase injectTransferUseCase(TransferUseCase instance) {
    instance.component =
        Preconditions.checkNotNull(
            dependencies.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler =
        Preconditions.checkNotNull(
            dependencies.getUncaughtExceptionHandler(),
            "Cannot return null from a non-@Nullable component method");
    // The first call here builds the chain: the view needs the model, which needs the navigator,
    // which needs the activity holder and context.
    instance.view = viewStateProvider.get();
    instance.processor = storeProvider.get();
    instance.loader = flowProvider.get();
    return instance;
  }

  public static final class Builder {

    public AppModule appModule;

    public ActivityComponent dependencies;

    /**
     * Private so instances come only from builder().
     */
    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException rather than waiting for build.
     */
    public Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setDependencies(
        ActivityComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * A missing module is replaced by a new no-argument AppModule, but missing dependencies cause
     * IllegalStateException because nothing can supply them.
     */
    public AppComponent build() {
      if(appModule == null){
        this.appModule = new AppModule();
      }
      if (dependencies == null) {
        throw new IllegalStateException(
            ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new AppComponentImpl(this);
    }


  }

  /**
   * Adapts a component method into a Provider; each get asks dependencies again and throws
   * NullPointerException on null.
   */
  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {

    public final ActivityComponent dependencies;

    public ActivityProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(
          dependencies.getActivityHolder(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ContextProvider implements Provider<Context> {

    public final ActivityComponent dependencies;

    public ContextProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          dependencies.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AccountRegistry that becomes the flow factory's first argument.
   */
  public static class ConfigProvider implements Provider<AccountRegistry> {

    public final ActivityComponent dependencies;

    public ConfigProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(
          dependencies.getAccountRegistry(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AppConfig from dependencies; the flow factory receives it as its session
   * argument.
   */
  public static class SessionProvider implements Provider<AppConfig> {

    public final ActivityComponent dependencies;

    public SessionProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(
          dependencies.getAppConfig(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
