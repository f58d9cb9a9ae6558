/*
 * Hand-wired SettingsComponent that builds its object graph once, in initialize, from an
 * ActivityComponent and a SettingsModule collected by Builder. Upstream objects come from small
 * nested Provider classes that forward to ActivityComponent on every get(). Objects built by the
 * module are wrapped in DoubleCheck, so each is created once per component and then shared. The
 * navigator feeds the OwnAccountPresenter, and that presenter feeds the view, the ItemAdapter and
 * the settings presenter; the ItemAdapter in turn feeds the gateway. Callers use settingsBuilder,
 * navigatorBuilder and injectNavigator.
 */
package app.di17;

import android.content.Context;

import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import config.AppConfig;
import app.nav.DigitalAccountContracts;
import app.core.ActivityComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.banking.AccountRegistry;
import app.banking.StatusCode;
import navigation.Navigator;
import app.data.OwnAccountPresenter;
import app.data.FlagState;
import app.data.ScreenFactory;
import app.lifecycle.ActivityHolder;
import app.component.ClassNameBuilder;
import app.mvp.ItemAdapter;
import app.mvp.RedeemRewardsUseCase;

import javax.inject.Provider;

public final class AppComponentImpl implements SettingsComponent {
  public UseCaseFactoryProvider managerProvider;

  public AccountPresenterProvider configProvider;

  public Provider<OwnAccountPresenter> repoProvider;

  public Provider<ItemAdapter<StatusCode>> screenProvider;

  public Provider<RedeemRewardsUseCase.RedeemRewardsGateway> injectorProvider;

  public StringResourceManager contextProvider;

  public AddressManager apiKeyProvider;

  public GoTestUseCase sessionProvider;

  public Provider<Navigator> factoryProvider;

  public GoCreditCardUnlockPresenter profileProvider;

  public PropertyDataNotReadyActivity activityProvider;

  public Provider<RedeemRewardsUseCase.RedeemRewardsView> stateProvider;

  public Provider<DigitalAccountContracts.DigitalAccountPresenter> builderProvider;

  /**
   * The ActivityComponent that injectMembers reads directly for the system component and the
   * exception handler.
   */
  public ActivityComponent appCore;

  /**
   * build() checks core and fills in a default module before it calls here; the constructor itself
   * checks neither.
   */
  public AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * The provider is memoized by DoubleCheck, so every call returns the same presenter, built from
   * the shared OwnAccountPresenter.
   */
  @Override
  public DigitalAccountContracts.DigitalAccountPresenter settingsBuilder() {
    return builderProvider.get();
  }

  /**
   * Same instance on every call, and the same one injectMembers assigns to
   * RedeemRewardsUseCase.view.
   */
  @Override
  public RedeemRewardsUseCase.RedeemRewardsView navigatorBuilder() {
    return stateProvider.get();
  }

  /**
   * Delegates to injectMembers and discards the instance it returns.
   */
  @Override
  public void injectNavigator(RedeemRewardsUseCase useCase) {
    injectMembers(useCase);
  }

  /**
   * Order matters: each factory reads the provider fields already assigned above it, so moving a
   * line below one of its consumers would hand null to that factory's constructor. For example,
   * repoProvider must be set before stateProvider, screenProvider and builderProvider, and
   * screenProvider and sessionProvider before injectorProvider.
   */
  public final void initialize(final Builder builder) {
    // Only injectMembers reads this field; initialize itself uses builder.core.
    this.appCore = builder.core;
    this.profileProvider = new GoCreditCardUnlockPresenter(builder.core);
    this.activityProvider = new PropertyDataNotReadyActivity(builder.core);
    // DoubleCheck makes the navigator one shared instance, while the activity holder provider
    // beneath it is unwrapped and asks ActivityComponent again each time it is read.
    this.factoryProvider = DoubleCheck.provider(new ActivityFactory(builder.module, activityProvider));
    // The OwnAccountPresenter is the hub: the view, the ItemAdapter and the settings presenter are
    // all built from this one memoized instance.
    this.repoProvider = DoubleCheck.provider(new SessionFactory(builder.module, profileProvider, factoryProvider));
    this.stateProvider = DoubleCheck.provider(new DataProviderFactory(builder.module, repoProvider));
    this.managerProvider = new UseCaseFactoryProvider(builder.core);
    this.configProvider = new AccountPresenterProvider(builder.core);
    this.contextProvider = new StringResourceManager(builder.core);
    this.apiKeyProvider = new AddressManager(builder.core);
    this.screenProvider = DoubleCheck.provider(new ObservableSessionFactory(builder.module, repoProvider));
    this.sessionProvider = new GoTestUseCase(builder.core);
    // Of the gateway's six inputs only screenProvider is memoized; the other five forward to
    // ActivityComponent whenever they are read.
    this.injectorProvider = DoubleCheck.provider(ProviderFactory.create(builder.module, managerProvider, configProvider, contextProvider, apiKeyProvider, screenProvider, sessionProvider));
    this.builderProvider = DoubleCheck.provider(new SettingsFactory(builder.module, repoProvider));
  }

  @CanIgnoreReturnValue
  public final RedeemRewardsUseCase injectMembers(RedeemRewardsUseCase instance) {
    // ActivityComponent must not return null here. A null system() result aborts injection before
    // any field is set, and a null exception handler aborts it after only component has been
    // assigned.
    instance.component = Preconditions.checkNotNull(appCore.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appCore.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // view and gateway come from DoubleCheck providers, so every use case injected by this
    // component shares the same two instances.
    instance.view = stateProvider.get();
    instance.gateway = injectorProvider.get();
    return instance;
  }

  /**
   * Collects the two inputs. The setters reject null immediately, so a core that was never set is
   * caught only in build().
   */
  public static final class Builder {
    public ActivityComponent core;

    public SettingsModule module;

    private Builder() {
    }

    public Builder setCore(ActivityComponent core) {
      this.core = Preconditions.checkNotNull(core);
      return this;
    }

    public Builder setModule(SettingsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Calling build() twice gives two components with separate memoized objects, but both use the
     * same core and the same module, because the default module is stored on the Builder at the
     * first call.
     */
    public SettingsComponent build() {
      if (module == null) {
        this.module = new SettingsModule();
      }
      if (core == null) {
        // The message is ActivityComponent's class name, assembled through ClassNameBuilder,
        // followed by " must be set".
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }

      return new AppComponentImpl(this);
    }
  }

  /**
   * Each nested provider holds only the ActivityComponent and forwards one accessor on every
   * get(), throwing NullPointerException on a null result; none of them caches. This one is read
   * only by the gateway factory.
   */
  public static class UseCaseFactoryProvider implements Provider<UseCaseFactory> {
    public final ActivityComponent core;

    public UseCaseFactoryProvider(ActivityComponent core) {
      this.core = core;
    }

    @Override
    public UseCaseFactory get() {
      return Preconditions.checkNotNull(core.getUseCaseFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AccountRegistry; used only as a gateway input.
   */
  public static class AccountPresenterProvider implements Provider<AccountRegistry> {
    public final ActivityComponent core;

    public AccountPresenterProvider(ActivityComponent core) {
      this.core = core;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(core.accountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Context from getContext(); used only as a gateway input.
   */
  public static class StringResourceManager implements Provider<Context> {
    public final ActivityComponent core;

    public StringResourceManager(ActivityComponent core) {
      this.core = core;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(core.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AppConfig; used only as a gateway input.
   */
  public static class AddressManager implements Provider<AppConfig> {
    public final ActivityComponent core;

    public AddressManager(ActivityComponent core) {
      this.core = core;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(core.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the FlagState; used only as a gateway input.
   */
  public static class GoTestUseCase implements Provider<FlagState> {
    public final ActivityComponent core;

    public GoTestUseCase(ActivityComponent core) {
      this.core = core;
    }

    @Override
    public FlagState get() {
      return Preconditions.checkNotNull(core.getFlagState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ScreenFactory; stored as profileProvider and read only by the SessionFactory that
   * builds the OwnAccountPresenter.
   */
  public static class GoCreditCardUnlockPresenter implements Provider<ScreenFactory> {
    public final ActivityComponent core;

    public GoCreditCardUnlockPresenter(ActivityComponent core) {
      this.core = core;
    }

    @Override
    public ScreenFactory get() {
      return Preconditions.checkNotNull(core.getScreenFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the activity holder; stored as activityProvider and read only by the ActivityFactory
   * that builds the navigator.
   */
  public static class PropertyDataNotReadyActivity implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent core;

    public PropertyDataNotReadyActivity(ActivityComponent core) {
      this.core = core;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(core.activityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
