/*
 * Wires the login feature's object graph. Builder collects an ActivityComponent and an optional
 * LoginModule, build creates the component, and initialize chains the providers so each factory
 * receives the providers it depends on. Values from ActivityComponent are read through small
 * adapter providers on every get. Module-built values are wrapped in DoubleCheck, so each is
 * created once per component. onEvent is the entry point that fills a LanguageUseCase's fields
 * from this graph.
 */
package app.di6;

import app.banking.LanguageManager;
import app.core.ActivityComponent;
import app.language.LanguagePresenter;
import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import com.bridenix.manager.ConfigInitializer;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.LanguageUseCase;
import lib.ibm.uc.LanguageUseCase.LanguageGateway;
import lib.ibm.uc.LanguageUseCase.LanguageStore;
import lib.ibm.uc.LanguageUseCase.LanguageView;

public final class DaggerLoginComponent implements LoginComponent {
  public NavigatorProvider activityHolderProvider;

  public Provider<Navigator> navigatorProvider;

  public SessionProvider sessionProvider;

  public Provider<LanguagePresenter> processorProvider;

  public Provider<LanguageView> contextProvider;

  public Provider<LanguageGateway> userProvider;

  public ActivityComponent appComponent;

  public ManagerProvider managerProvider;

  public Provider<LanguageStore> actionProvider;

  public DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.activityHolderProvider = new NavigatorProvider(builder.appComponent);
    // DoubleCheck memoizes. The first get builds the router, and every later get returns that same
    // instance, which matches the FeatureScope on the module method.
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builder.loginModule, activityHolderProvider));
    // SessionProvider is not memoized and re-reads languageManager from the app component on each
    // get. The processor and user factories share this one adapter.
    this.sessionProvider = new SessionProvider(builder.appComponent);
    this.processorProvider = DoubleCheck.provider(ProcessorFactory.create(builder.loginModule, navigatorProvider, sessionProvider));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.loginModule, processorProvider));
    this.userProvider = DoubleCheck.provider(UserFactory.create(builder.loginModule, sessionProvider));
    this.managerProvider = new ManagerProvider(builder.appComponent);
    this.actionProvider = DoubleCheck.provider(ActionFactory.create(builder.loginModule, managerProvider));
  }

  @CanIgnoreReturnValue
  public final LanguageUseCase injectMembers(LanguageUseCase instance) {
    // A null from appComponent throws NullPointerException before the assignment, so the use case
    // is left with only the fields set before the failing call.
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // These three come from DoubleCheck providers. Every use case injected by this component
    // therefore receives the same view, gateway and store objects.
    instance.view = contextProvider.get();
    instance.gateway = userProvider.get();
    instance.store = actionProvider.get();
    return instance;
  }

  @Override
  public void onEvent(LanguageUseCase useCase) {
    injectMembers(useCase);
  }

  public static class SessionProvider implements Provider<LanguageManager> {
    public final ActivityComponent appComponent;

    public SessionProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageManager get() {
      return Preconditions.checkNotNull(appComponent.languageManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class NavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appComponent;

    public NavigatorProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(appComponent.activityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ManagerProvider implements Provider<ConfigInitializer> {
    public final ActivityComponent appComponent;

    public ManagerProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigInitializer get() {
      return Preconditions.checkNotNull(appComponent.configInitializer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    public ActivityComponent appComponent;

    public LoginModule loginModule;

    private Builder() {
    }

    /**
     * Passing null fails at once with NullPointerException rather than later in build.
     */
    public Builder setLoginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * loginModule falls back to a new default instance, but appComponent has no default. When
     * appComponent is missing, build throws IllegalStateException naming ActivityComponent.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }
  }
}
