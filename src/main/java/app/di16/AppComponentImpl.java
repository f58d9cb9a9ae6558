/*
 * Implements AppComponent by wiring AppModule's provider methods to values read from an
 * ActivityComponent, then injects each LoadAccounts handed to onEvent. The builder must receive an
 * ActivityComponent. initialize then links the providers in dependency order and caches the
 * navigator, the AccountsListener and the accounts loader with DoubleCheck, so each is created
 * once per component. The repository and callback bindings both return the cached listener, so a
 * LoadAccounts gets one AccountsListener as its view and, through the loader, as its repository.
 */
package app.di16;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import accounts.AccountsListener;

import app.banking.AccountRegistry;

import app.component.ClassNameBuilder;

import app.core.ActivityComponent;

import app.lifecycle.ActivityHolder;

import config.AppConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.model.OwnCard;
import lib.ibm.uc.LoadAccounts;

public final class AppComponentImpl implements AppComponent {
  public AppModule appModule;

  public ActivityComponent appDependencies;

  public Provider<Navigator> navigatorProvider;

  public Provider<AccountsListener<OwnCard>> cardProvider;

  public ActivityNavProvider activityNavProvider;

  public Provider<LoadAccounts.AccountsLoader> useCaseProvider;

  public ProvideRepositoryFactory repositoryProvider;

  public ConfigProvider configProvider;

  public ContextProvider contextProvider;

  public AiServiceProvider aiServiceProvider;

  public AppComponentImpl(AppComponentBuilder builder) {
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Calls ProvideCallbackFactory's static proxy with the cached listener, so the view is the same
   * AccountsListener object that the repository binding returns.
   */
  public final LoadAccounts.AccountsView getCallback() {
    return ProvideCallbackFactory.provideCallback(appModule, cardProvider.get());
  }

  /**
   * Each provider is built only after the providers it takes as arguments, because the
   * constructors capture those references; reordering would capture a null provider that fails on
   * its first get().
   */
  public final void initialize(final AppComponentBuilder builder) {
    this.appDependencies = builder.dependencies;
    this.appModule = builder.module;
    this.activityNavProvider = new ActivityNavProvider(builder.dependencies);
    // DoubleCheck memoizes the first result, so one Navigator exists for the component's lifetime.
    this.navigatorProvider =
        DoubleCheck.provider(new ProvideNavigatorFactory(builder.module, activityNavProvider));
    this.cardProvider =
        DoubleCheck.provider(new ProvideCardProviderFactory(builder.module, navigatorProvider));
    // These adapters call the ActivityComponent on every get() and cache nothing.
    this.configProvider = new ConfigProvider(builder.dependencies);
    this.contextProvider = new ContextProvider(builder.dependencies);
    this.aiServiceProvider = new AiServiceProvider(builder.dependencies);
    // Left unwrapped because it only forwards the cached listener, so every get() still yields
    // that same listener.
    this.repositoryProvider = new ProvideRepositoryFactory(builder.module, cardProvider);
    this.useCaseProvider =
        DoubleCheck.provider(
            ProvideUseCaseFactory.create(
                builder.module,
                configProvider,
                contextProvider,
                aiServiceProvider,
                repositoryProvider));
  }

  @Override
  public void onEvent(LoadAccounts loadAccounts) {
    injectFields(loadAccounts);
  }

  @CanIgnoreReturnValue
  public final LoadAccounts injectFields(LoadAccounts instance) {
    // Each accessor result is checked, so a null from the ActivityComponent throws
    // NullPointerException with this message instead of leaving the field empty.
    instance.component =
        Preconditions.checkNotNull(
            appDependencies.system(),
            "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler =
        Preconditions.checkNotNull(
            appDependencies.getUncaughtExceptionHandler(),
            "Cannot return null from a non-@Nullable component method");
    instance.view = getCallback();
    // Returns the single cached loader, so every LoadAccounts injected by this component shares
    // it.
    instance.loader = useCaseProvider.get();
    return instance;
  }

  /**
   * Adapts getActivityHolder() to a Provider the navigator factory can take; the three adapters
   * below do the same for the registry, the context and the app config.
   */
  public static class ActivityNavProvider
      implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent dependencies;

    public ActivityNavProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(
          dependencies.getActivityHolder(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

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

  public static class AiServiceProvider implements Provider<AppConfig> {
    public final ActivityComponent dependencies;

    public AiServiceProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(
          dependencies.getAppConfig(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the module and the activity component; it is reachable only through builder() because
   * its constructor is private.
   */
  public static final class AppComponentBuilder {
    public AppModule module;

    public ActivityComponent dependencies;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder setModule(final AppModule module) {
      // Rejects null at once with NullPointerException rather than letting build() fall back to a
      // default.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public AppComponentBuilder setDependencies(final ActivityComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public AppComponent build() {
      // AppModule has no fields, so a fresh instance is supplied when none was set.
      if (module == null) {
        this.module = new AppModule();
      }
      // There is no default for the ActivityComponent; building without it throws
      // IllegalStateException naming that class.
      if (dependencies == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new AppComponentImpl(this);
    }
  }
}
