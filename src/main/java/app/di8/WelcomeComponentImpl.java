/*
 * Wires the welcome graph for one ActivityComponent: the Builder collects a WelcomeModule and the
 * required ActivityComponent, initialize builds the provider chain once, and onEvent fills a
 * LanguageUseCase's fields from it. Three small adapters expose the component's activity holder,
 * language manager and config initializer as providers. The module bindings on top of them are
 * wrapped in DoubleCheck, so each component instance hands out one navigator, presenter, gateway
 * and store.
 */
package app.di8;

import app.banking.LanguageManager;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.language.LanguagePresenter;
import app.lifecycle.ActivityHolder;

import com.bridenix.manager.ConfigInitializer;
import com.bridenix.ui.BaseActivity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.uc.LanguageUseCase;

public final class WelcomeComponentImpl implements WelcomeComponent {
  public ActivityComponent appComponent;

  /**
   * Named welcomeModule but holds the activity-holder adapter; the WelcomeModule itself is read
   * from the Builder and kept by the factories.
   */
  public ActivityNavigatorProvider welcomeModule;

  public Provider<Navigator> navigatorProvider;

  public ConfigProvider configFactory;

  public Provider<LanguagePresenter> reportServiceProvider;

  public Provider<LanguageUseCase.LanguageView> useCaseProvider;

  public Provider<LanguageUseCase.LanguageGateway> useCaseFactoryProvider;

  public SessionProvider sessionProvider;

  public Provider<LanguageUseCase.LanguageStore> sessionUseCaseProvider;

  public WelcomeComponentImpl(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created before the factory that takes it, so navigatorProvider
   * precedes reportServiceProvider, which precedes useCaseProvider; moving a line up would pass
   * null into a factory.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.welcomeModule = new ActivityNavigatorProvider(builder.appComponent);
    // DoubleCheck keeps the first navigator, so later gets return that same object for this
    // component.
    this.navigatorProvider = DoubleCheck.provider(ProvideNavigatorFactory.create(builder.welcomeModule, welcomeModule));
    this.configFactory = new ConfigProvider(builder.appComponent);
    this.reportServiceProvider = DoubleCheck.provider(ProvideReportServiceFactory.create(builder.welcomeModule, navigatorProvider, configFactory));
    this.useCaseProvider = DoubleCheck.provider(ProvideUseCaseProviderFactory.create(builder.welcomeModule, reportServiceProvider));
    // configFactory is shared with the presenter chain but does not cache, so the gateway and the
    // presenter each make their own languageManager call.
    this.useCaseFactoryProvider = DoubleCheck.provider(ProvideUseCaseFactory.create(builder.welcomeModule, configFactory));
    this.sessionProvider = new SessionProvider(builder.appComponent);
    this.sessionUseCaseProvider = DoubleCheck.provider(ProvideSessionFactory.create(builder.welcomeModule, sessionProvider));
  }

  @Override
  public void onEvent(LanguageUseCase value) {
    injectFields(value);
  }

  @CanIgnoreReturnValue
  public final LanguageUseCase injectFields(LanguageUseCase instance) {
    // component and exceptionHandler are read from appComponent on every injection and must not be
    // null; the other three fields come from cached providers.
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.exceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // useCaseProvider returns the cached presenter, so view is the same LanguagePresenter on every
    // injection from this component.
    instance.view = useCaseProvider.get();
    instance.gateway = useCaseFactoryProvider.get();
    instance.store = sessionUseCaseProvider.get();
    return instance;
  }

  public static final class Builder {
    public WelcomeModule welcomeModule;

    public ActivityComponent appComponent;

    private Builder() {
    }

    public Builder welcomeModule(WelcomeModule welcomeModule) {
      // Setters reject null at once, so build only sees null for a setter that was never called.
      if (welcomeModule == null) {
        throw new NullPointerException();
      }
      this.welcomeModule = welcomeModule;
      return this;
    }

    public Builder appComponent(ActivityComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    /**
     * welcomeModule falls back to a new WelcomeModule, while appComponent has no default and its
     * absence throws IllegalStateException.
     */
    public WelcomeComponent build() {
      if (welcomeModule == null) {
        this.welcomeModule = new WelcomeModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new WelcomeComponentImpl(this);
    }
  }

  /**
   * Adapts ActivityComponent.activityHolder to a Provider, reading it afresh and null-checking on
   * each get; ConfigProvider and SessionProvider below do the same for the language manager and
   * config initializer.
   */
  public static class ActivityNavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appComponent;

    public ActivityNavigatorProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(appComponent.activityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ConfigProvider implements Provider<LanguageManager> {
    public final ActivityComponent appComponent;

    public ConfigProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageManager get() {
      return Preconditions.checkNotNull(appComponent.languageManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class SessionProvider implements Provider<ConfigInitializer> {
    public final ActivityComponent appComponent;

    public SessionProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigInitializer get() {
      return Preconditions.checkNotNull(appComponent.configInitializer(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
