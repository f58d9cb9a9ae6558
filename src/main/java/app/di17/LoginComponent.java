/*
 * Builds the card-link screen's object graph and injects it into CardLinkUseCase instances. The
 * builder takes an optional RepositoryModule, which gets a default when absent, and a required
 * ActivityComponent. initialize then creates providers in dependency order. Providers that read
 * from ActivityComponent fetch and null-check on every get, while the router, presenter, view,
 * gateway and session providers are wrapped in DoubleCheck, so each is created once per component
 * and shared. settings, getSession and setSession hand out those shared objects or fill a use
 * case's fields through injectMembers.
 */
package app.di17;

import android.content.Context;

import app.banking.AccountRegistry;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.nav.AddressEditContracts;
import app.data.OwnCardUseCase;
import app.data.ScreenFactory;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import navigation.Navigator;
import lib.ibm.uc.CardLinkUseCase;
import app.component.ClassNameBuilder;

import javax.inject.Provider;

public final class LoginComponent implements SettingsComponent2 {
  /**
   * Kept after construction because injectMembers reads system() and the uncaught exception
   * handler from it on every injection.
   */
  private ActivityComponent appComponent;

  private Provider<OwnCardUseCase> presenterProvider;

  private Provider<AddressEditContracts.AddressEditPresenter> sessionProvider;

  private Provider<CardLinkUseCase.CardLinkGateway> callbackProvider;

  private Provider<CardLinkUseCase.CardLinkView> viewProvider;

  private Provider<Navigator> routerProvider;

  private LoginComponent(ComponentBuilder builder) {
    initialize(builder);
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  @Override
  public AddressEditContracts.AddressEditPresenter settings() {
    // Returns the same memoized object on every call, built from the shared presenter.
    return sessionProvider.get();
  }

  @Override
  public CardLinkUseCase.CardLinkView getSession() {
    return viewProvider.get();
  }

  @Override
  public void setSession(CardLinkUseCase useCase) {
    // Delegates to injectMembers and drops its return value, which CanIgnoreReturnValue allows.
    injectMembers(useCase);
  }

  /**
   * Order matters: each provider is passed to the factories that need it, so it must be assigned
   * first. For example, moving routerProvider below presenterProvider would hand SessionFactory4 a
   * null provider.
   */
  private void initialize(final ComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    // These three read from appComponent anew on each get; nothing is cached.
    this.taskProvider = new UseCaseFactoryProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.activityProvider = new ActivityHolderProvider(builder.appComponent);
    // DoubleCheck runs HandlerFactory at most once per component; later gets return that same
    // Navigator.
    this.routerProvider =
        DoubleCheck.provider(
            new HandlerFactory(
                builder.taskModule, activityProvider));
    // This single OwnCardUseCase feeds the view, repo factory and session providers below, so all
    // of them see one presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            new SessionFactory4(
                builder.taskModule,
                taskProvider,
                contextProvider,
                routerProvider));
    this.viewProvider =
        DoubleCheck.provider(
            new ViewFactory(
                builder.taskModule,
                presenterProvider));
    this.managerProvider = new ManagerProvider(builder.appComponent);
    this.userProvider = new CurrentUserProvider(builder.appComponent);
    // Not wrapped in DoubleCheck, so RepoFactory runs on each get, though always with the one
    // memoized presenter.
    this.factoryProvider =
        new RepoFactory(builder.taskModule, presenterProvider);
    this.callbackProvider =
        DoubleCheck.provider(
            new RepositoryProviderFactory(
                builder.taskModule,
                managerProvider,
                userProvider,
                factoryProvider));
    this.sessionProvider =
        DoubleCheck.provider(
            new ClientProviderFactory(
                builder.taskModule,
                presenterProvider));
  }

  /**
   * Fills four fields in order. component and exceptionHandler come straight from appComponent and
   * throw NullPointerException with the given message if it returns null. view and gateway come
   * from memoized providers, so every injected use case shares them. Returns the instance it was
   * given.
   */
  @CanIgnoreReturnValue
  public CardLinkUseCase injectMembers(CardLinkUseCase instance) {
    instance.component =
        Preconditions.checkNotNull(
            appComponent.system(),
            "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler =
        Preconditions.checkNotNull(
            appComponent.getUncaughtExceptionHandler(),
            "Cannot return null from a non-@Nullable component method");
    instance.view = viewProvider.get();
    instance.gateway = callbackProvider.get();
    return instance;
  }

  public static final class ComponentBuilder {
    private RepositoryModule taskModule;

    private ActivityComponent appComponent;

    private ComponentBuilder() {}

    public ComponentBuilder taskModule(RepositoryModule taskModule) {
      // checkNotNull rejects null at once with NullPointerException, so build never sees an
      // explicitly set null.
      this.taskModule = Preconditions.checkNotNull(taskModule);
      return this;
    }

    public ComponentBuilder appComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SettingsComponent2 build() {
      // RepositoryModule is optional: a fresh one is made when none was supplied.
      if (taskModule == null) {
        this.taskModule = new RepositoryModule();
      }
      // ActivityComponent has no default; build fails with IllegalStateException before any
      // component exists.
      if (appComponent == null) {
        throw new IllegalStateException(
            ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new LoginComponent(this);
    }
  }

  /**
   * Each get calls getAccountRegistry again and null-checks the result; the other nested providers
   * follow the same pattern with their own getter.
   */
  private static class CurrentUserProvider implements Provider<AccountRegistry> {
    private final ActivityComponent appComponent;

    CurrentUserProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(
          appComponent.getAccountRegistry(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ManagerProvider implements Provider<UseCaseFactory> {
    private final ActivityComponent appComponent;

    ManagerProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UseCaseFactory get() {
      return Preconditions.checkNotNull(
          appComponent.getUseCaseFactory(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Assigned only in initialize, so these stay null until the constructor has run it.
   */
  private UseCaseFactoryProvider taskProvider;

  private ContextProvider contextProvider;

  private ActivityHolderProvider activityProvider;

  private RepoFactory factoryProvider;

  private CurrentUserProvider userProvider;

  private ManagerProvider managerProvider;

  private static class UseCaseFactoryProvider implements Provider<ScreenFactory> {
    private final ActivityComponent appComponent;

    UseCaseFactoryProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenFactory get() {
      return Preconditions.checkNotNull(
          appComponent.getScreenFactory(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ActivityHolderProvider implements Provider<ActivityHolder<BaseActivity>> {
    private final ActivityComponent appComponent;

    ActivityHolderProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(
          appComponent.getActivityHolder(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final ActivityComponent appComponent;

    ContextProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
