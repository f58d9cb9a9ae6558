/*
 * Builds the accounts feature's object graph on top of an ActivityComponent and injects it into
 * LoadAccounts instances. The Builder collects the parent component and an optional module. The
 * constructor then calls initialize, which chains the providers: activity holder, then navigator,
 * then listener, then item adapter and presenter. Navigator, listener and presenter are wrapped in
 * DoubleCheck, so each is created once per component and shared. onEvent fills a LoadAccounts with
 * the parent's system component and exception handler, the listener as its view and the presenter
 * as its loader.
 */
package app.accounts3;

import android.content.Context;

import config.AppConfig;

import app.banking.AccountRegistry;

import app.core.ActivityComponent;

import app.lifecycle.ActivityHolder;

import accounts.AccountsListener;

import com.bridenix.model.TermProduct;
import com.bridenix.ui.BaseActivity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.uc.LoadAccounts;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AccountsComponentImpl implements AccountsComponent {
  // Parent component; every value the module does not build is read from it through the inner
  // provider classes.
  public ActivityComponent dependencies;

  public AccountsModule module;

  public ActivityProvider activityProvider;

  public Provider<Navigator> navigatorProvider;

  public Provider<AccountsListener<TermProduct>> requestDispatcherProvider;

  public AppConfigProvider configProvider;

  public ContextProvider contextProvider;

  public SessionProvider sessionProvider;

  public ProvideDataSourceFactory dataSource;

  public Provider<LoadAccounts.AccountsLoader> presenterProvider;

  public AccountsComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Passes the scoped listener through the module, so the view handed out here is the same object
  // the presenter receives as its item adapter.
  public final LoadAccounts.AccountsView provideCallbacks() {
    return ProvideCallbackFactory.provideAccountsView(module, requestDispatcherProvider.get());
  }

  // Order matters because each provider takes ones built on earlier lines; moving a line up would
  // hand a null provider to a factory. For example, the navigator needs activityProvider and the
  // listener needs navigatorProvider.
  public final void initialize(final Builder builder) {
    this.dependencies = builder.dependencies;
    this.module = builder.module;
    this.activityProvider = new ActivityProvider(builder.dependencies);
    this.navigatorProvider = DoubleCheck.provider(
        ProvideNavigatorFactory.create(builder.module, activityProvider));
    this.requestDispatcherProvider = DoubleCheck.provider(
        ProvideRequestDispatcherFactory.create(builder.module, navigatorProvider));
    this.configProvider = new AppConfigProvider(builder.dependencies);
    this.contextProvider = new ContextProvider(builder.dependencies);
    this.sessionProvider = new SessionProvider(builder.dependencies);
    // Unscoped, but it delegates to the DoubleCheck-wrapped listener provider, so it still yields
    // the single shared listener.
    this.dataSource =
        new ProvideDataSourceFactory(builder.module, requestDispatcherProvider);
    // configProvider supplies the AccountRegistry and sessionProvider the AppConfig; the presenter
    // is built on the first get and cached after that.
    this.presenterProvider =
        DoubleCheck.provider(
            ProvidePresenterFactory.create(
                builder.module, configProvider, contextProvider, sessionProvider, dataSource));
  }

  @CanIgnoreReturnValue
  public final LoadAccounts injectMembers(LoadAccounts instance) {
    // Throws NullPointerException with this message if the parent returns null for the system
    // component or the exception handler.
    instance.component = Preconditions.checkNotNull(dependencies.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(dependencies.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = provideCallbacks();
    instance.loader = presenterProvider.get();
    return instance;
  }

  @Override
  public void onEvent(LoadAccounts account) {
    injectMembers(account);
  }

  public static final class Builder {
    public ActivityComponent dependencies;

    public AccountsModule module;

    /**
     * The module is optional and defaults to a fresh AccountsModule; the parent component is
     * required, and a missing one fails here with IllegalStateException rather than on first use.
     */
    public AccountsComponent build() {
      if (module == null) {
        this.module = new AccountsModule();
      }
      if (dependencies == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new AccountsComponentImpl(this);
    }

    public Builder setDependencies(ActivityComponent dependencies) {
      // Null is rejected at once with NullPointerException.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public Builder setModule(AccountsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Private, so a Builder can only be obtained from builder().
     */
    private Builder() {}
  }

  // Unlike the DoubleCheck-wrapped providers, this class and the three below query the parent on
  // every get and cache nothing, failing with NullPointerException on a null result.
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

  public static class AppConfigProvider implements Provider<AccountRegistry> {
    public final ActivityComponent component;

    public AppConfigProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(component.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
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
