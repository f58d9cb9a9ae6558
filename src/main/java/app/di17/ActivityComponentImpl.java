/*
 * Builds and injects the dependencies of an AddCardUseCase from a parent ActivityComponent and a
 * ManagerModule. The Builder collects both, initialize turns them into a graph of providers, and
 * injectFields, reached through onEvent, copies values from that graph into the use case's fields.
 * Providers wrapped in DoubleCheck create their value on the first get and return that same value
 * afterwards. As a result, every injection by one component shares one presenter, one recipient
 * source and one cards manager. The four nested providers hold no cache and call the parent
 * component on every get.
 */
package app.di17;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import com.bridenix.manager.ConfigInitializer;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.core.ActivityComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.data.AddressPresenter;
import lib.ibm.uc.AddCardUseCase;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.nav.AddressContracts;
import navigation.Navigator;
import app.component.ClassNameBuilder;

import javax.inject.Provider;

public final class ActivityComponentImpl implements ProfileSubcomponent {
  /**
   * Parent graph; injectFields reads system(), the exception handler and the device info from it
   * directly on each call.
   */
  public ActivityComponent component;

  public ActivityProvider activityModule;

  public Provider<Navigator> settingsProvider;

  /**
   * Shared by serviceProvider, useCaseProvider and viewModelFactory, so all three are built from
   * one AddressPresenter instance.
   */
  public Provider<AddressPresenter> managerFactory;

  public Provider<AddCardUseCase.AddCardPresenter> serviceProvider;

  public ServiceProvider serviceFactory;

  public Provider<AddCardUseCase.CardRecipientSource> activityFactory;

  public ManagerProvider managerProvider;

  public SettingsProvider settingsFactory;

  public Provider<ItemAdapter<StatusCode>> useCaseProvider;

  public Provider<AddCardUseCase.CardsManager> viewModelProvider;

  public Provider<AddressContracts.AddressPresenter> viewModelFactory;

  public ActivityComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** A Dagger builder for ActivityComponentImpl. */
  public static final class Builder {
    public ManagerModule module;
    public ActivityComponent component;

    private Builder() {}

    public Builder setModule(ManagerModule module) {
      // throws NullPointerException when the module is missing
      module.getClass();
      this.module = module;
      return this;
    }

    public Builder setComponent(ActivityComponent component) {
      // throws NullPointerException when the component is missing
      component.getClass();
      this.component = component;
      return this;
    }

    /**
     * The ManagerModule is optional and gets a fresh default. The ActivityComponent has no
     * default, so leaving it unset fails here with IllegalStateException rather than later inside
     * initialize.
     */
    public ProfileSubcomponent build() {
      if (module == null) {
        module = new ManagerModule();
      }
      if (component == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new ActivityComponentImpl(this);
    }
  }

  /**
   * Returns the cached AddressContracts.AddressPresenter; only the first call creates it, together
   * with the AddressPresenter and Navigator behind it.
   */
  @Override
  public AddressContracts.AddressPresenter profileBuilder() {
      return viewModelFactory.get();
    }

  @CanIgnoreReturnValue
  public final AddCardUseCase injectFields(AddCardUseCase instance) {
    // Fields are set in this order, so if a later parent call returns null, checkNotNull throws
    // NullPointerException and the fields already assigned stay set on the instance.
    instance.component = Preconditions.checkNotNull(component.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(component.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
   // These three come from DoubleCheck providers, so a second instance injected by this component
   // receives the same objects.
   instance.presenter = serviceProvider.get();
   instance.addressSource = activityFactory.get();
   instance.cardsManager = viewModelProvider.get();
   instance.addressProvider = Preconditions.checkNotNull(component.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
    return instance;
  }

  @Override
  public void onEvent(AddCardUseCase arg0) {
    // The returned value is the argument itself, so dropping it loses nothing.
    injectFields(arg0);
  }

  /**
   * Factory constructors receive the current value of a provider field, not the field itself. So
   * settingsProvider must be assigned before UserProviderFactory takes it, and managerFactory,
   * managerProvider, settingsFactory and useCaseProvider before the factories that take them;
   * otherwise those factories would hold null. The lambdas instead read the fields and
   * builder.module only when first called, which keeps the builder reachable.
   */
  public final void initialize(final Builder builder) {
    this.component = builder.component;
    this.activityModule = new ActivityProvider(builder.component);
    // On the first get, activityModule asks the parent for the ActivityHolder, the module turns it
    // into a Navigator, and DoubleCheck stores that Navigator for every later call.
    this.settingsProvider = DoubleCheck.provider(() -> builder.module.provideNavigator(activityModule.get()));
    this.managerFactory = DoubleCheck.provider(new UserProviderFactory(builder.module, settingsProvider));
    this.serviceProvider = DoubleCheck.provider(() -> builder.module.provideProfile(managerFactory.get()));
    // Unscoped: the ConfigInitializer is fetched from the parent on each get. activityFactory
    // caches its own result, though, so through that path the parent is asked only once.
    this.serviceFactory = new ServiceProvider(builder.component);
    this.activityFactory = DoubleCheck.provider(() -> builder.module.provideAuthStore(serviceFactory.get()));
    this.managerProvider = new ManagerProvider(builder.component);
    this.settingsFactory = new SettingsProvider(builder.component);
    this.useCaseProvider = DoubleCheck.provider(new ScreenProviderFactory(builder.module, managerFactory));
    // Combines two uncached parent lookups with the cached ItemAdapter; the resulting CardsManager
    // is itself cached.
    this.viewModelProvider = DoubleCheck.provider(new AuthenticatorFactory(builder.module, managerProvider, settingsFactory, useCaseProvider));
    this.viewModelFactory = DoubleCheck.provider(new SettingsFactory2(builder.module, managerFactory));
  }

  /**
   * Adapts a parent component method to Provider without caching; a null from getActivityHolder
   * becomes a NullPointerException carrying the message.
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

  public static class ServiceProvider implements Provider<ConfigInitializer> {
    public final ActivityComponent component;

    public ServiceProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ConfigInitializer get() {
      return Preconditions.checkNotNull(component.getConfigInitializer(), "Cannot return null from a non-@Nullable component method");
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


  public static class SettingsProvider implements Provider<AccountRegistry> {
    public final ActivityComponent component;

    public SettingsProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(component.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

}
