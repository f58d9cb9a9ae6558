/*
 * Builds the object graph that fills a BeneficiaryUseCase with its view, gateway, component and
 * exception handler. A builder takes a required ActivityComponent and an optional UseCaseModule.
 * The constructor then links factories into one chain: the activity holder feeds the navigator,
 * the navigator feeds the presenter, and the presenter feeds both the view and the item adapter;
 * the account registry plus that adapter feed the gateway. DoubleCheck wraps every factory link,
 * so one component instance builds each of those objects at most once and hands the same one to
 * every use case it injects.
 */
package app.di9;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.beneficiary.usecase2.BeneficiaryFlowUseCase;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;

import lib.ibm.uc.BeneficiaryUseCase;

@SuppressWarnings("unchecked")
public final class DaggerUseCaseComponent implements UseCaseComponent {
  /**
   * Parent component, kept so that system() and the uncaught exception handler are read from it on
   * every injection rather than cached.
   */
  private ActivityComponent dependencies;

  private ActivityNavigatorProvider activityNavigatorProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<BeneficiaryFlowUseCase> presenterProvider;

  private Provider<BeneficiaryUseCase.BeneficiaryView> viewProvider;

  private BaseDependencyProvider baseDependencyProvider;

  private Provider<ItemAdapter<StatusCode>> itemAdapterProvider;

  private Provider<BeneficiaryUseCase.BeneficiaryGateway> gatewayProvider;

  private DaggerUseCaseComponent(UseCaseComponentBuilder builder) {
    initialize(builder);
  }

  public static UseCaseComponentBuilder builder() {
    return new UseCaseComponentBuilder();
  }

  /**
   * Assignment order matters because each provider is built from fields set on earlier lines.
   * Moving the presenter line above the navigator line, for example, would hand PresenterFactory a
   * null provider.
   */
  private void initialize(final UseCaseComponentBuilder builder) {
    this.dependencies = builder.dependencies;
    this.activityNavigatorProvider = new ActivityNavigatorProvider(builder.dependencies);
    // DoubleCheck memoizes the factory, so the navigator, and the activity holder it is built
    // from, are fetched once, on first use.
    this.navigatorProvider = DoubleCheck.provider((Provider) NavigatorFactory.create(builder.module, activityNavigatorProvider));
    this.presenterProvider = DoubleCheck.provider((Provider) PresenterFactory.create(builder.module, navigatorProvider));
    this.viewProvider = DoubleCheck.provider((Provider) ViewFactory.create(builder.module, presenterProvider));
    this.baseDependencyProvider = new BaseDependencyProvider(builder.dependencies);
    // The item adapter reads the same memoized presenter as the view, so with UseCaseModule as
    // shown both resolve to one BeneficiaryFlowUseCase object.
    this.itemAdapterProvider = DoubleCheck.provider((Provider) ItemAdapterFactory.create(builder.module, presenterProvider));
    // The registry adapter is not memoized, but the gateway is, so the registry is requested only
    // when the gateway is first built.
    this.gatewayProvider = DoubleCheck.provider((Provider) GatewayFactory.create(builder.module, (Provider) baseDependencyProvider, itemAdapterProvider));
  }

  @Override
  public void onEvent(BeneficiaryUseCase useCase) {
    injectBeneficiaryUseCase(useCase);
  }

  /**
   * A null from either parent getter throws NullPointerException before the later fields are set.
   * View and gateway come from memoized providers, so every instance injected here shares them.
   */
  @CanIgnoreReturnValue
  private BeneficiaryUseCase injectBeneficiaryUseCase(BeneficiaryUseCase instance) {
    instance.component = Preconditions.checkNotNull(dependencies.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(dependencies.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = viewProvider.get();
    instance.gateway = gatewayProvider.get();
    return instance;
  }

  /**
   * Adapts the parent's account registry getter to a Provider, turning a null result into a
   * NullPointerException.
   */
  private static class BaseDependencyProvider implements Provider<AccountRegistry> {
    private final ActivityComponent dependencies;

    BaseDependencyProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(dependencies.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for the activity holder; it is the root of the navigator chain.
   */
  private static class ActivityNavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    private final ActivityComponent dependencies;

    ActivityNavigatorProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(dependencies.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Setters reject null at once, so a null field at build time only means its setter was never
   * called.
   */
  public static final class UseCaseComponentBuilder {
    private UseCaseModule module;

    private ActivityComponent dependencies;

    private UseCaseComponentBuilder() {
    }

    public UseCaseComponentBuilder setModule(UseCaseModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public UseCaseComponentBuilder setDependencies(ActivityComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * A missing module is replaced by a fresh UseCaseModule. Missing dependencies instead throw
     * IllegalStateException, whose message is built from ActivityComponent's class and " must be
     * set".
     */
    public UseCaseComponent build() {
      if (module == null) {
        this.module = new UseCaseModule();
      }
      if (dependencies == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new DaggerUseCaseComponent(this);
    }
  }
}
