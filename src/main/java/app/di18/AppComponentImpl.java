/*
 * Builds and holds the add-beneficiary object graph, then injects it into AddBeneficiary
 * instances. The parent ActivityComponent supplies the activity holder, AppConfig, AccountRegistry
 * and Context through four small Provider adapters. AppModule factories turn these into a
 * navigator, one AddBeneficiaryUseCase and the objects built on it. initialize must run before any
 * injection, and it creates each provider after the providers it is given. Builder collects the
 * parent and module, and build() passes itself to the constructor.
 */
package app.di18;

import android.content.Context;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary.add.AddBeneficiaryUseCase;
import app.component.ClassNameBuilder;
import config.AppConfig;
import app.core.ActivityComponent;
import lib.ibm.uc.AddBeneficiary;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;

public final class AppComponentImpl implements AppComponent {
  public Provider<Navigator> navigatorProvider;
  public ServiceProvider serviceProvider;
  /**
   * Cached source of the single AddBeneficiaryUseCase; repositoryProvider, serviceFactoryProvider
   * and useCaseFactoryProvider hand back this same object through AppModule's pass-through
   * methods.
   */
  public Provider<AddBeneficiaryUseCase> presenterProvider;
  public Provider<ItemAdapter<StatusCode>> repositoryProvider;
  public Provider<AddBeneficiary.BeneficiaryPresenter> serviceFactoryProvider;
  public Provider<AddBeneficiary.BeneficiaryValidator> useCaseFactoryProvider;
  public ConfigProvider configProvider;
  public ContextProvider contextProvider;
  public Provider<AddBeneficiary.BeneficiaryDataSource> gatewayProvider;
  public Provider<AddBeneficiary.PayingAccountsChecker> useCaseProvider;
  public ActivityComponent parentComponent;
  public ActivityProvider activityProvider;

  public AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wrapping each AppModule factory in DoubleCheck.provider makes its first get() build the
   * object, and later calls return that same object, so each binding here has one instance per
   * component. The four parent adapters are left unwrapped and ask the parent again on every
   * get().
   */
  public final void initialize(final Builder builder) {
    this.parentComponent = builder.parentComponent;
    this.activityProvider = new ActivityProvider(builder.parentComponent);
    this.navigatorProvider = DoubleCheck.provider(new NavigatorFactory(builder.module, activityProvider));
    this.serviceProvider = new ServiceProvider(builder.parentComponent);
    this.presenterProvider = DoubleCheck.provider(new PresenterFactory(builder.module, navigatorProvider, serviceProvider));
    this.serviceFactoryProvider = DoubleCheck.provider(new ServiceFactory(builder.module, presenterProvider));
    this.useCaseFactoryProvider = DoubleCheck.provider(new UseCase3Factory(builder.module, presenterProvider));
    this.configProvider = new ConfigProvider(builder.parentComponent);
    this.contextProvider = new ContextProvider(builder.parentComponent);
    // Must come before gatewayProvider below, which takes repositoryProvider as an argument;
    // swapping the lines would pass a null field.
    this.repositoryProvider = DoubleCheck.provider(new RepositoryFactory(builder.module, presenterProvider));
    this.gatewayProvider = DoubleCheck.provider(UseCase2Factory.create(builder.module, configProvider, contextProvider, serviceProvider, repositoryProvider));
    this.useCaseProvider = DoubleCheck.provider(new UseCase1Factory(builder.module, configProvider, contextProvider));
  }

  @Override
  public void onEvent(AddBeneficiary instance) {
    injectFields(instance);
  }

  @CanIgnoreReturnValue
  public final AddBeneficiary injectFields(AddBeneficiary instance) {
    // component and exceptionHandler come straight from the parent on every injection rather than
    // through a cached provider; a null from either parent method throws NullPointerException with
    // this message.
    instance.component = Preconditions.checkNotNull(parentComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(parentComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // presenter and validator receive the same AddBeneficiaryUseCase, and dataSource was built
    // with it as its repository, so all three share state; whichever get() runs first creates it.
    instance.presenter = serviceFactoryProvider.get();
    instance.validator = useCaseFactoryProvider.get();
    instance.dataSource = gatewayProvider.get();
    instance.checker = useCaseProvider.get();
    return instance;
  }

  /**
   * Adapts the parent's activityHolder() to a Provider so NavigatorFactory can take it; the three
   * classes below do the same for AppConfig, AccountRegistry and Context.
   */
  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appComponent;

    public ActivityProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(appComponent.activityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ServiceProvider implements Provider<AppConfig> {
    public final ActivityComponent appComponent;

    public ServiceProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ConfigProvider implements Provider<AccountRegistry> {
    public final ActivityComponent appComponent;

    public ConfigProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(appComponent.accountRegistry(), "Cannot return null from a non-@Nullable component method");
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

  public static final class Builder {
    public ActivityComponent parentComponent;

    public AppModule module;

    private Builder() {
    }

    public Builder setParentComponent(ActivityComponent parentComponent) {
      // A null argument fails here at once instead of being treated as unset at build time.
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public Builder setModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The module is optional and defaults to a fresh AppModule, but a missing parent throws
     * IllegalStateException with a message built from the ActivityComponent class and " must be
     * set".
     */
    public AppComponent build() {
      if (module == null) {
        this.module = new AppModule();
      }
      if (parentComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new AppComponentImpl(this);
    }
  }
}
