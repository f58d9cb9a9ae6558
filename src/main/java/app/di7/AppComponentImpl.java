/*
 * Builds the object graph for the reset-password flow and fills a RegisterCredentials instance
 * from it. The Builder collects the ActivityComponent and an optional AppModule. The constructor
 * then runs initialize, which links every provider. Module-backed providers are wrapped in
 * DoubleCheck, so each binding is made once per component and shared. onEvent hands an instance to
 * injectMembers, which copies those shared objects into its fields.
 */
package app.di7;

import android.content.Context;

import auth.AuthUseCase;
import app.banking.StatusCode;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.core.ActivityComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.RegisterCredentials;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import app.component.ClassNameBuilder;

public final class AppComponentImpl implements AppComponent {
  /**
   * Kept after initialize because injectMembers calls system() and getUncaughtExceptionHandler()
   * on it directly for every injection.
   */
  public ActivityComponent appComponent;

  public ContextProvider contextProvider;

  public ActivityInjectorProvider activityInjectorProvider;

  public Provider<Navigator> navigatorProvider;

  public ActivityProvider activityProvider;

  public Provider<AuthUseCase> screenProvider;

  public Provider<ItemAdapter<StatusCode>> serviceProvider;

  public Provider<RegisterCredentials.RegistrarService> resetProvider;

  public Provider<RegisterCredentials.RegisterPresenter> delegateProvider;

  public Provider<RegisterCredentials.CredentialsStore> helperProvider;

  public Provider<RegisterCredentials.SessionStore> dialogProvider;

  public Provider<RegisterCredentials.RegistrarCallback> contextHandlerProvider;

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created after the ones it takes, so navigatorProvider comes
   * before screenProvider, and serviceProvider before resetProvider and dialogProvider. Reordering
   * would pass null fields into the factories.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // The three ActivityComponent adapters are not cached, so each get asks the ActivityComponent
    // again.
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.activityInjectorProvider = new ActivityInjectorProvider(builder.appComponent);
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builder.module, activityInjectorProvider));
    this.activityProvider = new ActivityProvider(builder.appComponent);
    // DoubleCheck caches one AuthUseCase, and AppModule returns it unchanged as service, delegate
    // and helper. So serviceProvider, delegateProvider and helperProvider all hand out that same
    // ResetScreen.
    this.screenProvider = DoubleCheck.provider(ScreenFactory.create(builder.module, contextProvider, navigatorProvider, activityProvider));
    this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(builder.module, screenProvider));
    this.resetProvider = DoubleCheck.provider(ResetFactory.create(builder.module, serviceProvider));
    this.delegateProvider = DoubleCheck.provider(DelegateFactory.create(builder.module, screenProvider));
    this.helperProvider = DoubleCheck.provider(HelperFactory.create(builder.module, screenProvider));
    this.dialogProvider = DoubleCheck.provider(DialogFactory.create(builder.module, serviceProvider));
    this.contextHandlerProvider = DoubleCheck.provider(ContextFactory.create(builder.module, contextProvider));
  }

  @CanIgnoreReturnValue
  public final RegisterCredentials injectMembers(RegisterCredentials instance) {
    // A null from the ActivityComponent throws NullPointerException with this message instead of
    // leaving the field unset.
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // These providers are cached, so injecting two instances gives both the same registrarSource,
    // presenter, credentialsStore, sessionStore and registrar.
    instance.registrarSource = resetProvider.get();
    instance.presenter = delegateProvider.get();
    instance.credentialsStore = helperProvider.get();
    instance.sessionStore = dialogProvider.get();
    instance.registrar = contextHandlerProvider.get();
    return instance;
  }

  /**
   * UcTokenListener callback: injection runs on every event, and repeated events overwrite the
   * fields with the same cached objects.
   */
  @Override
  public void onEvent(RegisterCredentials instance) {
    injectMembers(instance);
  }

  public AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    public ActivityComponent appComponent;

    public AppModule module;

    private Builder() {
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      // Null is rejected here with NullPointerException rather than waiting for build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public AppComponent build() {
      // A missing module is replaced by a fresh AppModule, but a missing ActivityComponent throws
      // IllegalStateException, since only the module has a no-argument default.
      if (module == null) {
        this.module = new app.di7.AppModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new app.di7.AppComponentImpl(this);
    }

    /**
     * Returns the builder's current field, which is still null if never set.
     */
    public static ActivityComponent getAppComponent(Builder arg) {
      return arg.appComponent;
    }

    public static AppModule getModule(Builder arg) {
      return arg.module;
    }
  }

  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent appComponent;

    public ContextProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ActivityInjectorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appComponent;

    public ActivityInjectorProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ActivityComponent's InputValidator with the same null check; ScreenFactory
   * receives it as its activityProvider.
   */
  public static class ActivityProvider implements Provider<InputValidator> {
    public final ActivityComponent appComponent;

    public ActivityProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InputValidator get() {
      return Preconditions.checkNotNull(appComponent.getInputValidator(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
