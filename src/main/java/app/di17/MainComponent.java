/*
 * Wires the dependencies of AccountStatementUseCase from a required ActivityComponent and an
 * optional AppModule2. Builder checks the inputs, and the constructor runs initialize, which
 * builds providers in dependency order. The navigator, service, gateway and statement-cache
 * providers are wrapped in DoubleCheck, so each yields one shared instance per component. The
 * nested Provider classes forward to the ActivityComponent on every call. injectActivityMembers
 * fills five fields of the target from those providers and from the component directly.
 */
package app.di17;

import android.content.Context;

import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;

import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.data.AmountEntryPresenter;
import app.data.FlagState;
import app.lifecycle.ActivityHolder;
import app.mvp.AccountStatementUseCase;
import app.secure.CredentialStore;
import navigation.Navigator;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class MainComponent implements StatementComponent {
  public AppModule2 appModule;

  /**
   * Memoized by DoubleCheck: built on the first get() and then reused. Both provideSettings and
   * contextProviderFactory read it.
   */
  public Provider<AmountEntryPresenter> serviceProvider;

  public Provider<Navigator> navigatorProvider;

  /**
   * Kept so injectActivityMembers can call system() and getUncaughtExceptionHandler() on it
   * directly at each injection.
   */
  public ActivityComponent component;

  public ActivityProvider activityProvider;

  public Provider<AccountStatementUseCase.StatementGateway> restReadGatewayProvider;

  public ManagerProvider managerProvider;

  public ConfigProvider configProvider;

  /**
   * Forwards to getFlagState(); it is shared by serviceProvider and restReadGatewayProvider.
   */
  public ServiceProvider flagStateProvider;

  public ContextProvider contextProvider;

  public ContextProviderFactory contextProviderFactory;

  public SettingsProvider settingsProvider;

  public Provider<AccountStatementUseCase.StatementView> statementCacheProvider;

  /**
   * A Builder can only be obtained through builder(), so instances normally come from
   * Builder.build() after its checks.
   */
  public MainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final AccountStatementUseCase.AccountView provideSettings() {
    // Not wrapped in DoubleCheck, so ReaderFactory.provideReader runs on every call, each time
    // with the single memoized AmountEntryPresenter.
    return ReaderFactory.provideReader(appModule, serviceProvider.get());
  }

  /**
   * Order matters. Each create() call receives the current value of earlier fields, so
   * navigatorProvider must be set before serviceProvider, and serviceProvider before
   * contextProviderFactory and the gateway. Moving a line earlier would pass a null provider into
   * a factory.
   */
  public final void initialize(final Builder builder) {
    this.component = builder.activityComponent;
    this.appModule = builder.appModule;
    this.activityProvider = new ActivityProvider(builder.activityComponent);
    // DoubleCheck makes this one Navigator per component instance, whatever activity holder it
    // first received.
    this.navigatorProvider = DoubleCheck.provider(GatewayFactory.create(builder.appModule, activityProvider));
    this.flagStateProvider = new ServiceProvider(builder.activityComponent);
    this.serviceProvider = DoubleCheck.provider(RepositoryFactory3.create(builder.appModule, navigatorProvider, flagStateProvider));
    this.managerProvider = new ManagerProvider(builder.activityComponent);
    this.configProvider = new ConfigProvider(builder.activityComponent);
    this.contextProvider = new ContextProvider(builder.activityComponent);
    this.contextProviderFactory = ContextProviderFactory.create(builder.appModule, serviceProvider);
    // Combines five inputs; memoization means every AccountStatementUseCase injected by this
    // component shares one gateway.
    this.restReadGatewayProvider = DoubleCheck.provider(ComponentProviderFactory.create(builder.appModule, managerProvider, configProvider, contextProvider, contextProviderFactory, flagStateProvider));
    this.settingsProvider = new SettingsProvider(builder.activityComponent);
    // The statement cache is likewise memoized, so repeated injections share one StatementView.
    this.statementCacheProvider = DoubleCheck.provider(CacheFactory.create(builder.appModule, settingsProvider));
  }

  @Override
  public void inject(AccountStatementUseCase target) {
    injectActivityMembers(target);
  }

  @CanIgnoreReturnValue
  public final AccountStatementUseCase injectActivityMembers(AccountStatementUseCase instance) {
    // Both values are read from the ActivityComponent at each injection without caching; a null
    // from either call throws NullPointerException.
    instance.component = Preconditions.checkNotNull(component.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(component.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // Goes through provideSettings, so this field gets a freshly provided reader on each
    // injection.
    instance.accountView = provideSettings();
    instance.statementGateway = restReadGatewayProvider.get();
    instance.statementView = statementCacheProvider.get();
    // Returning the target allows chaining, and @CanIgnoreReturnValue lets inject() discard it.
    return instance;
  }

  public static final class Builder {
    public AppModule2 appModule;

    public ActivityComponent activityComponent;

    private Builder() {
    }

    /**
     * appModule is optional and falls back to a new AppModule2; activityComponent has no default.
     */
    public StatementComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule2();
      }
      if (activityComponent == null) {
        // Fails with IllegalStateException before any wiring happens if component() was never
        // called.
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new MainComponent(this);
    }

    public Builder module(AppModule2 appModule) {
      // A null argument throws NullPointerException here, so build() sees null only when the
      // setter was skipped.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder component(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  /**
   * Each nested provider forwards every get() to the ActivityComponent without caching and turns a
   * null answer into NullPointerException.
   */
  public static class ManagerProvider implements Provider<UseCaseFactory> {
    public final ActivityComponent component;

    public ManagerProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public UseCaseFactory get() {
      return Preconditions.checkNotNull(component.getUseCaseFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ConfigProvider implements Provider<BaseProfileManager.AccountHolder> {
    public final ActivityComponent component;

    public ConfigProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public BaseProfileManager.AccountHolder get() {
      return Preconditions.checkNotNull(component.getAccountHolder(), "Cannot return null from a non-@Nullable component method");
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

  public static class SettingsProvider implements Provider<CredentialStore> {
    public final ActivityComponent component;

    public SettingsProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNull(component.getCredentialStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ServiceProvider implements Provider<FlagState> {
    public final ActivityComponent component;

    public ServiceProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public FlagState get() {
      return Preconditions.checkNotNull(component.getFlagState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds navigatorProvider through GatewayFactory; the holder is fetched only when that factory
   * asks for it.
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
}
