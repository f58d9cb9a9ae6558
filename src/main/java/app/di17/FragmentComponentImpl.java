/*
 * Injects a ManageCardsUseCase using two parents: an ActivityComponent for Android, storage and
 * account objects, and a NetworkComponent for Retrofit and the service client factory. The Builder
 * collects both parents plus an ActivityInjectorModule, initialize wires one provider per
 * dependency, and injectFragment, reached through inject, copies the results into the use case.
 * Parent lookups go through uncached adapters, while the module-built objects sit behind
 * DoubleCheck, so each is made once per component. The Navigator, CardsRepository and CardsManager
 * form a chain: the repository needs the Navigator, and the manager needs the repository plus
 * eight other providers.
 */
package app.di17;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import lib.ibm.uc.CardsManager;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.ServiceClient;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.core.ActivityComponent;
import core.NetworkComponent;
import app.secure.CredentialStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import data.CardsRepository;
import data.LocalStorage;
import lib.ibm.uc.ManageCardsUseCase;
import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import app.component.ClassNameBuilder;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FragmentComponentImpl implements ComponentInterface {
  /**
   * Kept so injectFragment can read system() and the exception handler from the activity parent on
   * every injection.
   */
  public ActivityComponent component;

  public UseCaseFactoryProvider useCaseFactoryProvider;

  public AccountRegistryProvider accountRegistryProvider;

  public ContextProvider contextProvider;

  public StatusUseCaseProvider statusUseCaseProvider;

  public RetrofitProvider retrofitProvider;

  public ServiceClientFactoryProvider serviceClientFactoryProvider;

  public ManagerCallbacksProvider managerCallbacksProvider;

  public LocalStorageProvider localStorageProvider;

  public ActivityHolderProvider activityHolderProvider;

  public Provider<Navigator> navigatorProvider;

  public InputValidatorProvider inputValidatorProvider;

  /**
   * One repository per component, shared by the presenter, router and gateway providers and by the
   * cards manager.
   */
  public Provider<CardsRepository> cardsRepositoryProvider;

  public CredentialStoreProvider credentialStoreProvider;

  public Provider<CardsManager> cardsManagerProvider;

  public Provider<ManageCardsUseCase.ManagerGateway> managerGatewayProvider;

  public Provider<ManageCardsUseCase.CardsPresenter> cardsPresenterProvider;

  public Provider<ManageCardsUseCase.CardsRouter> cardsRouterProvider;

  public Provider<ManageCardsUseCase.CardsGateway> cardsGatewayProvider;

  public Provider<ManageCardsUseCase.CredentialsGateway> credentialsGatewayProvider;

  public FragmentComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** A Dagger builder for FragmentComponentImpl. */
  public static final class Builder {
    public ActivityInjectorModule module;
    public ActivityComponent component;
    /**
     * Source of network objects; only RetrofitProvider and ServiceClientFactoryProvider read it.
     */
    public NetworkComponent parentComponent;

    private Builder() {}

    public Builder setComponent(ActivityComponent component) {
      // throws NullPointerException when the component is missing
      component.getClass();
      this.component = component;
      return this;
    }

    public Builder setModule(ActivityInjectorModule module) {
      // throws NullPointerException when the module is missing
      module.getClass();
      this.module = module;
      return this;
    }

    public Builder setParentComponent(NetworkComponent parentComponent) {
      // throws NullPointerException when the component is missing
      parentComponent.getClass();
      this.parentComponent = parentComponent;
      return this;
    }

    /**
     * Only the module gets a default. The two parents are checked in order, so when both are
     * missing the exception names ActivityComponent.
     */
    public ComponentInterface build() {
      if (module == null) {
        this.module = new ActivityInjectorModule();
      }
      if (component == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      if (parentComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(NetworkComponent.class, new StringBuilder(), " must be set"));
      }
      return new FragmentComponentImpl(this);
    }
  }

  @Override
  public void inject(ManageCardsUseCase instance) {
    // Delegates to injectFragment and drops its return value, which is the same instance.
    injectFragment(instance);
  }

  @CanIgnoreReturnValue
  public final ManageCardsUseCase injectFragment(ManageCardsUseCase instance) {
    // The system and exception handler come straight from the parent each time; a null from either
    // throws NullPointerException before any gateway field is set.
    instance.component = Preconditions.checkNotNull(component.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(component.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // All five remaining fields come from DoubleCheck providers, so repeated injections by this
    // component share the same gateways, presenter and router.
    instance.managerGateway = managerGatewayProvider.get();
    instance.cardsPresenter = cardsPresenterProvider.get();
    instance.cardsRouter = cardsRouterProvider.get();
    instance.cardsGateway = cardsGatewayProvider.get();
    instance.credentialsGateway = credentialsGatewayProvider.get();
    return instance;
  }

  /**
   * Each provider must be assigned before it is passed to a factory, because factories receive the
   * field's value, not the field. For example, moving the credentialStoreProvider assignment below
   * the CardsManagerFactory call would hand that factory null.
   */
  public final void initialize(final Builder builder) {
    this.component = builder.component;
    this.useCaseFactoryProvider = new UseCaseFactoryProvider(builder.component);
    this.accountRegistryProvider = new AccountRegistryProvider(builder.component);
    this.contextProvider = new ContextProvider(builder.component);
    this.statusUseCaseProvider = new StatusUseCaseProvider(builder.component);
    // These two draw from the network parent; every other adapter here draws from the activity
    // parent.
    this.retrofitProvider = new RetrofitProvider(builder.parentComponent);
    this.serviceClientFactoryProvider = new ServiceClientFactoryProvider(builder.parentComponent);
    this.managerCallbacksProvider = new ManagerCallbacksProvider(builder.component);
    this.localStorageProvider = new LocalStorageProvider(builder.component);
    this.activityHolderProvider = new ActivityHolderProvider(builder.component);
    // The Navigator is created once, from the ActivityHolder available at its first get, and
    // reused afterwards.
    this.navigatorProvider = DoubleCheck.provider(new ManageCardsNavigatorFactory(builder.module, activityHolderProvider));
    this.inputValidatorProvider = new InputValidatorProvider(builder.component);
    // Repository built from local storage, context, the cached Navigator and an input validator.
    // Because it is cached, the validator and storage are fetched from the parent only once for
    // it.
    this.cardsRepositoryProvider = DoubleCheck.provider(CardsRepositoryFactory.create(builder.module, localStorageProvider,
        contextProvider, navigatorProvider, inputValidatorProvider));
    this.credentialStoreProvider = new CredentialStoreProvider(builder.component);
    // Requesting the cards manager first also creates the repository and Navigator if they do not
    // exist yet, since it takes the cached repository provider.
    this.cardsManagerProvider = DoubleCheck.provider(CardsManagerFactory.create(builder.module, useCaseFactoryProvider,
        accountRegistryProvider, contextProvider, statusUseCaseProvider, retrofitProvider, serviceClientFactoryProvider,
        managerCallbacksProvider, cardsRepositoryProvider, credentialStoreProvider));
    this.managerGatewayProvider = DoubleCheck.provider(new ManagerGatewayFactory(builder.module, cardsManagerProvider));
    // Presenter, router and gateway are separate cached objects, each built from the one shared
    // CardsRepository.
    this.cardsPresenterProvider = DoubleCheck.provider(new CardsPresenterFactory(builder.module, cardsRepositoryProvider));
    this.cardsRouterProvider = DoubleCheck.provider(new CardsRouterFactory(builder.module, cardsRepositoryProvider));
    this.cardsGatewayProvider = DoubleCheck.provider(new CardsGatewayFactory(builder.module, cardsRepositoryProvider));
    // The credential store lookup is uncached, but wrapping this factory in DoubleCheck means the
    // store is fetched once for the gateway; the cards manager fetches it separately.
    this.credentialsGatewayProvider = DoubleCheck.provider(new CredentialsGatewayFactory(builder.module, credentialStoreProvider));
  }

  /**
   * Uncached adapter over the activity parent; a null from getCredentialStore throws
   * NullPointerException with the message.
   */
  public static class CredentialStoreProvider implements Provider<CredentialStore> {
    public final ActivityComponent component;

    public CredentialStoreProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNull(component.getCredentialStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class InputValidatorProvider implements Provider<InputValidator> {
    public final ActivityComponent component;

    public InputValidatorProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public InputValidator get() {
      return Preconditions.checkNotNull(component.getInputValidator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the Navigator factory; since that result is cached, the holder is read only once for
   * navigation.
   */
  public static class ActivityHolderProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public ActivityHolderProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class LocalStorageProvider implements Provider<LocalStorage> {
    public final ActivityComponent component;

    public LocalStorageProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public LocalStorage get() {
      return Preconditions.checkNotNull(component.getLocalStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ManagerCallbacksProvider implements Provider<ManagerCallbacks> {
    public final ActivityComponent component;

    public ManagerCallbacksProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ManagerCallbacks get() {
      return Preconditions.checkNotNull(component.getManagerCallbacks(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads from the network parent, not the activity parent, and asks it again on each get.
   */
  public static class ServiceClientFactoryProvider implements Provider<ServiceClient.Factory> {
    public final NetworkComponent component;

    public ServiceClientFactoryProvider(NetworkComponent component) {
      this.component = component;
    }

    @Override
    public ServiceClient.Factory get() {
      return Preconditions.checkNotNull(component.getServiceClientFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class RetrofitProvider implements Provider<Retrofit> {
    public final NetworkComponent component;

    public RetrofitProvider(NetworkComponent component) {
      this.component = component;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the status use case runner typed by StatusCode, fetched from the parent on each get.
   */
  public static class StatusUseCaseProvider implements Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> {
    public final ActivityComponent component;

    public StatusUseCaseProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> get() {
      return Preconditions.checkNotNull(component.getStatusUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each get returns whatever Context the parent reports at that moment; cached consumers keep the
   * first one they received.
   */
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

  public static class AccountRegistryProvider implements Provider<AccountRegistry> {
    public final ActivityComponent component;

    public AccountRegistryProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(component.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same parent lookup that feeds the cards manager; no caching and no state beyond the parent
   * reference.
   */
  public static class UseCaseFactoryProvider implements Provider<UseCaseFactory> {
    public final ActivityComponent component;

    public UseCaseFactoryProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public UseCaseFactory get() {
      return Preconditions.checkNotNull(component.getUseCaseFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
