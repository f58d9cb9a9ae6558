/*
 * Dagger component implementation that wires NetworkModule bindings onto an ActivityComponent and
 * an AppComponent and uses them to fill a PasswordUseCase. The Builder checks its inputs and
 * passes itself to the constructor, whose initialize builds a chain of providers. injectMembers2
 * then reads those providers, which create the Navigator, the PasswordPresenter and the
 * presenter-derived view, validator and gateway once each and reuse them on later injections.
 * Parent-component values such as InputValidator, UseCaseFactory, Retrofit and CredentialStore are
 * fetched through small Provider wrappers each time they are needed.
 */
package app.di17;

import app.core.ActivityComponent;
import app.core.AppComponent;
import app.data.PasswordPresenter;
import app.lifecycle.ActivityHolder;
import app.secure.CredentialStore;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import lib.ibm.uc.PasswordUseCase;
import navigation.Navigator;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent2 implements NetworkComponent {
  /**
   * Holds the ActivityProvider, which reads getActivityHolder from ActivityComponent on each
   * get(). NavigatorFactory4 takes it as the holder source.
   */
  public ActivityProvider activityModule;

  /**
   * Kept after initialize so injectMembers2 can read system() and the uncaught exception handler
   * from it at every injection.
   */
  public ActivityComponent appComponentDependency;

  /**
   * Wraps the AppComponent given as retrofitComponent; it is the only wrapper not built on
   * ActivityComponent.
   */
  public RetrofitProvider retrofitSource;

  public ServiceProvider gatewayProvider;

  public ManagerProvider managerSource;

  /**
   * The single Navigator per component, built by NavigatorFactory4 from the NetworkModule and
   * activityModule.
   */
  public Provider<Navigator> activityProvider;

  public Provider<PasswordPresenter> passwordPresenterProvider;

  public Provider<PasswordUseCase.PasswordView> passwordViewProvider;

  public UiProvider managerProvider;

  public Provider<PasswordUseCase.PasswordValidator> passwordValidatorProvider;

  public Provider<PasswordUseCase.PasswordStore> cacheProvider;

  public Provider<PasswordUseCase.PasswordGateway> sessionProvider;

  public DaggerAppComponent2(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory captures the provider fields that exist when it is built.
   * activityProvider and managerProvider must be set before passwordPresenterProvider, and
   * passwordPresenterProvider before the view, validator and gateway factories that take it. The
   * DoubleCheck wrappers make each of those bindings a single instance per component. The
   * UiProvider, ManagerProvider, RetrofitProvider and ServiceProvider wrappers call through on
   * every get().
   */
  public final void initialize(final Builder builder) {
    this.appComponentDependency = builder.appComponent;
    this.activityModule = new ActivityProvider(builder.appComponent);
    this.activityProvider = DoubleCheck.provider(new NavigatorFactory4(builder.activityModule, activityModule));
    this.managerProvider = new UiProvider(builder.appComponent);
    // A lambda calling provideNetDeps on the NetworkModule. It reads activityProvider and
    // managerProvider when it first runs, and DoubleCheck then reuses that PasswordPresenter for
    // later gets.
    this.passwordPresenterProvider = DoubleCheck.provider(() -> builder.activityModule.provideNetDeps(activityProvider.get(), managerProvider.get()));
    this.passwordViewProvider = DoubleCheck.provider(new PasswordViewFactory(builder.activityModule, passwordPresenterProvider));
    this.passwordValidatorProvider = DoubleCheck.provider(new PasswordValidatorFactory(builder.activityModule, passwordPresenterProvider));
    this.managerSource = new ManagerProvider(builder.appComponent);
    this.retrofitSource = new RetrofitProvider(builder.retrofitComponent);
    // Builds the PasswordGateway through provideNetService from the UseCaseFactory, the Retrofit
    // instance and the shared PasswordPresenter.
    this.sessionProvider = DoubleCheck.provider(() -> builder.activityModule.provideNetService(managerSource.get(), retrofitSource.get(), passwordPresenterProvider.get()));
    this.gatewayProvider = new ServiceProvider(builder.appComponent);
    // The PasswordStore depends only on the CredentialStore that ActivityComponent supplies.
    this.cacheProvider = DoubleCheck.provider(() -> builder.activityModule.providePasswordStore(gatewayProvider.get()));
  }

  @Override
  public void onEvent(PasswordUseCase passwordUseCase) {
    // Delegates to injectMembers2 and drops the returned instance.
    injectMembers2(passwordUseCase);
  }

  @CanIgnoreReturnValue
  public final PasswordUseCase injectMembers2(PasswordUseCase instance) {
    // Reads from ActivityComponent on every injection. checkNotNull makes a null from the parent
    // component fail here with NullPointerException.
    instance.component = Preconditions.checkNotNull(appComponentDependency.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponentDependency.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // view, validator and gateway are all built on the one PasswordPresenter held in
    // passwordPresenterProvider, so they share that presenter within this component.
    instance.view = passwordViewProvider.get();
    instance.validator = passwordValidatorProvider.get();
    instance.gateway = sessionProvider.get();
    // The store does not involve the presenter; it comes from the CredentialStore-based binding.
    instance.store = cacheProvider.get();
    return instance;
  }

  /**
   * Each setter rejects null immediately, and a repeated call replaces the earlier value. build()
   * then checks what is still missing.
   */
  public static final class Builder {
    public NetworkModule activityModule;

    public ActivityComponent appComponent;

    public AppComponent retrofitComponent;

    private Builder() {
    }

    public Builder activityModule(NetworkModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder retrofitComponent(AppComponent retrofitComponent) {
      this.retrofitComponent = Preconditions.checkNotNull(retrofitComponent);
      return this;
    }

    public NetworkComponent build() {
      // Only the NetworkModule has a default, made with its no-arg constructor. Both parent
      // components are required, and a missing one throws IllegalStateException naming its type.
      if (activityModule == null) {
        this.activityModule = new NetworkModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      if (retrofitComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent2(this);
    }
  }

  /**
   * UiProvider and the four wrapper classes below each adapt one parent-component accessor to
   * Provider and null-check its result, so a parent returning null fails at the point of use.
   */
  public static class UiProvider implements Provider<InputValidator> {
    public final ActivityComponent component;

    public UiProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public InputValidator get() {
      return Preconditions.checkNotNull(component.getInputValidator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ServiceProvider implements Provider<CredentialStore> {
    public final ActivityComponent component;

    public ServiceProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNull(component.getCredentialStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  public static class RetrofitProvider implements Provider<Retrofit> {
    public final AppComponent appComponent;

    public RetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
