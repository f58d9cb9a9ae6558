/*
 * Builds and holds the registration object graph. The builder collects an ActivityComponent and an
 * optional RegisterModule, initialize wires each factory to its dependencies, and injectRegistrar
 * copies the results into the fields of a RegisterCredentials. Values from the parent component
 * are read through small Provider adapters on every request. Every module binding is wrapped in
 * DoubleCheck, so each one is created once per component. Because all of them share the screen
 * provider, the source, presenter and credentials-store bindings resolve to the same
 * RegisterScreen instance.
 */
package app.register.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.banking.StatusCode;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.RegisterCredentials;

public final class DaggerRegisterComponent implements RegisterComponent {
  public Provider<RegisterCredentials.CredentialsStore> listenerProvider;

  public Provider<RegisterCredentials.RegistrarCallback> contextHelperProvider;

  public Provider<Navigator> navigator;

  public Provider<RegisterScreen> screen;

  public Provider<RegisterCredentials.RegistrarService> registrarProvider;

  public Provider<ItemAdapter<StatusCode>> sourceProvider;

  public Provider<RegisterCredentials.SessionStore> validatorProvider;

  public Provider<RegisterCredentials.RegisterPresenter> screenProvider;

  public ContextProvider contextProvider;

  public NavigatorProvider uiProvider;

  public ActivityProvider activityProvider;

  public ActivityComponent appComponent;

  /**
   * All wiring happens in the constructor, so a component can inject as soon as build returns it.
   */
  public DaggerRegisterComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of steps matters. Each provider must be created after the providers it is given:
   * screen needs navigator and uiProvider, and registrarProvider needs sourceProvider, which
   * itself needs screen. If a line moved above its dependency, the factory would capture a field
   * that is still null and fail when first used.
   */
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.activityProvider = new ActivityProvider(builder.appComponent);
    // DoubleCheck keeps the first value it gets, so one Navigator is shared by every
    // RegisterScreen this component builds.
    this.navigator =
        DoubleCheck.provider(
            NavigatorFactoryProvider.create(
                builder.contextModule, activityProvider));
    this.uiProvider = new NavigatorProvider(builder.appComponent);
    this.screen =
        DoubleCheck.provider(
            RegisterScreenProvider.create(
                builder.contextModule, contextProvider, navigator, uiProvider));
    // This wraps the already cached screen provider, so the ItemAdapter it yields is the same
    // object as screen.get(); the registrar and validator below are built on top of it.
    this.sourceProvider =
        DoubleCheck.provider(
            ScreenSourceProvider.create(builder.contextModule, screen));
    this.registrarProvider =
        DoubleCheck.provider(
            RegistrarProvider.create(builder.contextModule, sourceProvider));
    this.screenProvider =
        DoubleCheck.provider(
            ScreenBindingProvider.create(builder.contextModule, screen));
    this.listenerProvider =
        DoubleCheck.provider(
            ScreenListenerProvider.create(builder.contextModule, screen));
    this.validatorProvider =
        DoubleCheck.provider(
            ValidatorProvider.create(builder.contextModule, sourceProvider));
    this.contextHelperProvider =
        DoubleCheck.provider(
            ContextHelperProvider.create(builder.contextModule, contextProvider));
  }

  /**
   * Fills every dependency field of the given RegisterCredentials and returns that same instance.
   * The system component and exception handler are read fresh from the parent and must be
   * non-null. The other fields come from memoised providers, so the first call builds the
   * RegisterScreen and later calls reuse it.
   */
  @CanIgnoreReturnValue
  public final RegisterCredentials injectRegistrar(RegisterCredentials instance) {
    instance.component = Preconditions.checkNotNull(
        appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(
        appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.registrarSource = registrarProvider.get();
    instance.presenter = screenProvider.get();
    instance.credentialsStore = listenerProvider.get();
    instance.sessionStore = validatorProvider.get();
    instance.registrar = contextHelperProvider.get();
    return instance;
  }

  /**
   * Called through the inherited listener method; the returned instance is discarded because the
   * fields are set in place.
   */
  @Override
  public void onEvent(RegisterCredentials instance) {
    injectRegistrar(instance);
  }

  /**
   * The constructor is private, so a Builder can only be obtained through
   * DaggerRegisterComponent.builder().
   */
  public static final class Builder {
    public ActivityComponent appComponent;

    public RegisterModule contextModule;

    private Builder() {
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      // A null argument fails at once with a NullPointerException, not later at build time.
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    public Builder setContextModule(RegisterModule contextModule) {
      this.contextModule = checkNotNull(contextModule);
      return this;
    }

    /**
     * A missing module is replaced with a default RegisterModule. A missing ActivityComponent
     * throws IllegalStateException, because the context, activity and validator adapters all read
     * from it.
     */
    public RegisterComponent build() {
      if(contextModule == null) {
        this.contextModule = new RegisterModule();
      }

      if(appComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }

      return new DaggerRegisterComponent(this);
    }

  }

  /**
   * Adapts the parent's activity holder to a Provider without caching: each get reads it again and
   * rejects null.
   */
  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appComponent;

    public ActivityProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(
          appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the parent's Context, read again and null-checked on each get; it feeds both the
   * screen factory and the callback factory.
   */
  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent appComponent;

    public ContextProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the parent's InputValidator, read again and null-checked on each get; it becomes the
   * third argument of the RegisterScreen factory.
   */
  public static class NavigatorProvider implements Provider<InputValidator> {
    public final ActivityComponent appComponent;

    public NavigatorProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InputValidator get() {
      return Preconditions.checkNotNull(
          appComponent.getInputValidator(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
