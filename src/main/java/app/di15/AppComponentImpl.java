/*
 * Builds the registration-scope object graph and injects it into RegisterCredentials instances.
 * initialize wires one provider per dependency. Small adapter providers forward each call to the
 * activity or app component. Scoped providers wrap module factories so each returns one cached
 * instance for the life of this component. A single ScreenModel sits at the centre: the presenter,
 * store and handler providers all hand back that same object, and the core and delegate objects
 * are built around it. Callers get the component through newBuilder, then onEvent or
 * injectRegisterCredentials fills the target's fields.
 */
package app.di15;

import android.content.Context;

import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.internal.Preconditions;

import navigation.Navigator;

import app.lifecycle.ActivityHolder;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

import lib.ibm.uc.RegisterCredentials;

import app.secure.CredentialStore;

import app.core.ActivityComponent;

public final class AppComponentImpl implements AppComponent {
  /**
   * Forwards to the app-level component's status callback; it is the only provider built from the
   * session dependency rather than the activity component.
   */
  public ConfigManagerProvider configManagerProvider;

  public ManagerProvider managerProvider;

  public RepositoryProvider repositoryProvider;

  public UseCaseProvider useCaseProvider;

  public ContextProvider contextProvider;

  /**
   * Scoped, and yields the shared ScreenModel typed as ItemAdapter, so the core use case and the
   * reset requester both receive that same object.
   */
  public Provider<ItemAdapter<StatusCode>> presenterProvider;

  public Provider<ScreenModel> screenModelProvider;

  /**
   * This provider and the next four are each wrapped in DoubleCheck, so repeated get calls on one
   * component return the first instance built.
   */
  public Provider<RegisterCredentials.CredentialsStore> handlerProvider;

  public Provider<RegisterCredentials.SessionStore> delegateProvider;

  public Provider<RegisterCredentials.RegisterPresenter> storeProvider;

  public Provider<RegisterCredentials.RegistrarService> coreProvider;

  public Provider<RegisterCredentials.RegistrarCallback> contextHolderProvider;

  public ActivityRegistryProvider activityRegistryProvider;

  public Provider<Navigator> routerProvider;

  public UiProvider uiProvider;

  public ServiceProvider serviceProvider;

  /**
   * Kept for injectRegisterCredentials, which reads the system object and exception handler from
   * it on every injection instead of caching them.
   */
  public ActivityComponent coreComponent;

  /**
   * Only the builder calls this, after build has checked that both component dependencies are set
   * and a module exists.
   */
  public AppComponentImpl(AppComponentBuilder builderParam) {

    initialize(builderParam);
  }

  public static AppComponentBuilder newBuilder() {
    return new AppComponentBuilder();
  }

  /**
   * Assignment order matters: each factory captures the provider fields passed to it when
   * constructed, so a field read before it is assigned would be captured as null and fail later on
   * get. For example routerProvider must come before screenModelProvider, which must come before
   * presenterProvider, which feeds both coreProvider and delegateProvider.
   */
  public final void initialize(final AppComponentBuilder builderParam) {
    this.coreComponent = builderParam.coreDependency;
    // These adapters are not cached; each get calls the activity component again.
    this.repositoryProvider = new RepositoryProvider(builderParam.coreDependency);
    this.useCaseProvider = new UseCaseProvider(builderParam.coreDependency);
    this.configManagerProvider = new ConfigManagerProvider(builderParam.sessionDependency);
    this.managerProvider = new ManagerProvider(builderParam.coreDependency);
    this.contextProvider = new ContextProvider(builderParam.coreDependency);
    this.activityRegistryProvider = new ActivityRegistryProvider(builderParam.coreDependency);
    // DoubleCheck memoizes the factory result, so one router serves this component.
    this.routerProvider =
        dagger.internal.DoubleCheck.provider(
            new ProvideRouterFactory(
                builderParam.module, activityRegistryProvider));
    this.uiProvider = new UiProvider(builderParam.coreDependency);
    // The single ScreenModel; the presenter, store and handler providers below all resolve to this
    // object.
    this.screenModelProvider =
        dagger.internal.DoubleCheck.provider(
            new ProvideScreenModelFactory(
                builderParam.module, contextProvider, routerProvider, uiProvider));
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            new ProvideStateFactory(builderParam.module, screenModelProvider));
    this.serviceProvider = new ServiceProvider(builderParam.coreDependency);
    // Building the core resolves presenterProvider, so its first get also creates the ScreenModel
    // and router and reads the context and validator if nothing has done so yet.
    this.coreProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideCoreFactory.create(
                builderParam.module,
                repositoryProvider,
                useCaseProvider,
                configManagerProvider,
                managerProvider,
                presenterProvider,
                serviceProvider));
    this.storeProvider =
        dagger.internal.DoubleCheck.provider(new ProvideStoreFactory(builderParam.module, screenModelProvider));
    this.handlerProvider =
        dagger.internal.DoubleCheck.provider(new ProvideHandlerFactory(builderParam.module, screenModelProvider));
    this.delegateProvider =
        dagger.internal.DoubleCheck.provider(new ProvideDelegateFactory(builderParam.module, presenterProvider));
    this.contextHolderProvider =
        dagger.internal.DoubleCheck.provider(new ProvideContextHolderFactory(builderParam.module, contextProvider));
  }

  /**
   * Handles a delivered RegisterCredentials by injecting its fields; the returned instance is
   * dropped.
   */
  @Override
  public void onEvent(RegisterCredentials registerCredentials) {
    injectRegisterCredentials(registerCredentials);
  }

  /**
   * Fills seven fields of the instance in place and returns that same instance. The two component
   * values are re-read on every call; a null from either throws NullPointerException with the
   * given message, leaving the later fields unset. The five scoped values are shared, so presenter
   * and credentialsStore end up as the same ScreenModel, and a second injection receives the
   * objects the first one created.
   */
  @CanIgnoreReturnValue
  public final RegisterCredentials injectRegisterCredentials(RegisterCredentials instance) {
    instance.component =
        Preconditions.checkNotNull(coreComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler =
        Preconditions.checkNotNull(coreComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // The first get here builds the whole scoped graph if nothing has requested it yet.
    instance.registrarSource = coreProvider.get();
    instance.presenter = storeProvider.get();
    instance.credentialsStore = handlerProvider.get();
    instance.sessionStore = delegateProvider.get();
    instance.registrar = contextHolderProvider.get();
    return instance;
  }

  /**
   * Collects the two required components and an optional module. Each setter rejects null at once
   * with NullPointerException and returns the builder for chaining.
   */
  public static final class AppComponentBuilder {
    public ActivityComponent coreDependency;

    public app.core.AppComponent sessionDependency;

    public AppModule module;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder setCoreDependency(ActivityComponent coreDependency) {
      this.coreDependency = Preconditions.checkNotNull(coreDependency);
      return this;
    }

    public AppComponentBuilder setSessionDependency(app.core.AppComponent sessionDependency) {
      this.sessionDependency = Preconditions.checkNotNull(sessionDependency);
      return this;
    }

    public AppComponentBuilder setModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Defaults the module when none was set, then fails with IllegalStateException naming the
     * first missing component, checking the activity component before the app component.
     */
    public AppComponent build() {
      if (module == null) {
        this.module = new AppModule();
      }
      if (coreDependency == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      if (sessionDependency == null) {
        throw new IllegalStateException(app.core.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }
  }

  /**
   * This adapter and the ones below read their value from the component on every get and throw
   * NullPointerException if the component returns null; nothing is cached at this level.
   */
  public static class ConfigManagerProvider implements Provider<ManagerCallbacks.StatusCallback> {
    public final app.core.AppComponent component;

    public ConfigManagerProvider(app.core.AppComponent component) {
      this.component = component;
    }

    @Override
    public ManagerCallbacks.StatusCallback get() {
      return Preconditions.checkNotNull(component.getStatusCallback(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ManagerProvider implements Provider<SessionTimer> {
    public final ActivityComponent component;

    public ManagerProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public SessionTimer get() {
      return Preconditions.checkNotNull(component.sessionTimer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class RepositoryProvider implements Provider<AccountRegistry> {
    public final ActivityComponent component;

    public RepositoryProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(component.accountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class UseCaseProvider implements Provider<UseCaseRunner<StatusCode>> {
    public final ActivityComponent component;

    public UseCaseProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public UseCaseRunner<StatusCode> get() {
      return Preconditions.checkNotNull(component.useCase(), "Cannot return null from a non-@Nullable component method");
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

  /**
   * Supplies the activity holder through which the router resolves navigators.
   */
  public static class ActivityRegistryProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public ActivityRegistryProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.activityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class UiProvider implements Provider<InputValidator> {
    public final ActivityComponent component;

    public UiProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public InputValidator get() {
      return Preconditions.checkNotNull(component.inputValidator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the credential store passed last into the core use case.
   */
  public static class ServiceProvider implements Provider<CredentialStore> {
    public final ActivityComponent component;

    public ServiceProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNull(component.credentialStore(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
