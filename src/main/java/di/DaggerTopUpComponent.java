/*
 * Wires the top-up feature's object graph on top of a parent ActivityComponent and uses it to
 * inject a TransferUseCase. The Builder collects the module and the parent, build creates the
 * component, and initialize links the factories in dependency order, wrapping module-backed
 * factories in DoubleCheck so each yields one instance per component. onEvent fills the use case's
 * fields from the parent component and from those cached providers. The nested provider classes
 * forward each request to the parent and reject null results.
 */
package di;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import config.AppConfig;

import app.core.ActivityComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

import app.lifecycle.ActivityHolder;

import app.mvp.ItemAdapter;

import navigation.Navigator;

import app.component.ClassNameBuilder;

public final class DaggerTopUpComponent implements TopUpComponent {
  public SessionProvider sessionProvider;

  public ActivityComponent appComponent;

  public ActivityProvider activityProvider;

  public ContextProvider contextProvider;

  public Provider<Navigator> flowProvider;

  public Provider<AmountPresenter> presenterProvider;

  public Provider<TransferUseCase.TransferView> validatorProvider;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public Provider<TransferUseCase.TransferProcessor> cardServiceProvider;

  public RepositoryProvider accountRegistryProvider;

  public Provider<TransferUseCase.TransferAccountLoader> providesTransactionProvider;

  public DaggerTopUpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives providers assigned on earlier lines, so flowProvider must
   * exist before presenterProvider, and presenterProvider before validatorProvider and
   * repositoryProvider; reordering would hand null providers to factories that fail only when get
   * is called.
   */
  public final void initialize(final Builder builder) {
    this.sessionProvider = new SessionProvider(builder.appComponent);
    this.appComponent = builder.appComponent;
    this.activityProvider = new ActivityProvider(appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.flowProvider = DoubleCheck.provider(FlowNavigatorFactory.create(builder.topUpModule, activityProvider, contextProvider));
    this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(builder.topUpModule, flowProvider));
    // validatorProvider and repositoryProvider both read the same cached presenterProvider, so the
    // transfer view and the amount repository resolve to one AmountPresenter instance.
    this.validatorProvider = DoubleCheck.provider(ValidatorFactory.create(builder.topUpModule, presenterProvider));
    this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(builder.topUpModule, presenterProvider));
    this.cardServiceProvider = DoubleCheck.provider(CardServiceFactory.create(builder.topUpModule, contextProvider, repositoryProvider));
    // Parent-backed providers such as this one are not wrapped in DoubleCheck, so each get asks
    // the parent component again.
    this.accountRegistryProvider = new RepositoryProvider(builder.appComponent);
    this.providesTransactionProvider = DoubleCheck.provider(TransactionFactory.create(builder.topUpModule, accountRegistryProvider, contextProvider, sessionProvider));
  }

  /**
   * Inherited through TopUpComponent; it delegates to injectMembers and ignores the returned
   * instance.
   */
  @Override
  public void onEvent(TransferUseCase useCase) {
    injectMembers(useCase);
  }

  /**
   * Sets five fields on the use case: component and exceptionHandler come straight from the
   * parent, the rest from DoubleCheck providers, so repeated injections through one component
   * share the same view, processor and loader.
   */
  @CanIgnoreReturnValue
  public final TransferUseCase injectMembers(TransferUseCase instance) {
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = validatorProvider.get();
    instance.processor = cardServiceProvider.get();
    instance.loader = providesTransactionProvider.get();
    return instance;
  }

  public static final class Builder {
    public TopUpModule topUpModule;

    public ActivityComponent appComponent;

    private Builder() {
    }

    public TopUpComponent build() {
      // A missing module is replaced by a fresh default TopUpModule, but a missing parent
      // component stops the build with an IllegalStateException naming ActivityComponent.
      if (topUpModule == null) {
        this.topUpModule = new TopUpModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new DaggerTopUpComponent(this);
    }

    public Builder topUpModule(TopUpModule topUpModule) {
      // Setters reject null at once, so a null argument fails here rather than later in build.
      this.topUpModule = Preconditions.checkNotNull(topUpModule);
      return this;
    }

    public Builder appComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards each get to the parent's getAppConfig and throws NullPointerException when the parent
   * returns null.
   */
  public static class SessionProvider implements Provider<AppConfig> {
    public final ActivityComponent appComponent;

    public SessionProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class RepositoryProvider implements Provider<AccountRegistry> {
    public final ActivityComponent appComponent;

    public RepositoryProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(appComponent.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appComponent;

    public ActivityProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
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
}
