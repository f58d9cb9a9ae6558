/*
 * Builds the bill-scope object graph and injects it into PayBeneficiary instances. The Builder
 * takes a required ActivityComponent and an optional BillModule, and the constructor runs
 * initialize to chain the providers: activity holder, then navigator, then presenter, then view,
 * recorder and repository, then processor. DoubleCheck wraps every provider except the holder
 * adapter, so each of those yields a single instance per component. onEvent passes each
 * PayBeneficiary to injectActivity.
 */
package app.billing.di;

import app.banking.StatusCode;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

public final class BillComponentImpl implements BillComponent {
  public ActivityComponent dependencies;

  /**
   * This holds the NavigatorProvider adapter over the parent component, not a BillModule. The
   * BillModule is read from the Builder during initialize and is not stored.
   */
  public NavigatorProvider module;

  public Provider<Navigator> navigatorProvider;

  public Provider<BillPresenter> presenterProvider;

  public Provider<PayBeneficiary.PaymentView> viewBinderProvider;

  public Provider<PayBeneficiary.PaymentRecorder> viewAdapterProvider;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public Provider<PayBeneficiary.PaymentProcessor> helperProvider;

  public BillComponentImpl(Builder builderParam) {
    initialize(builderParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final Builder builderParam) {
    this.dependencies = builderParam.dependencies;
    this.module = new NavigatorProvider(builderParam.dependencies);
    // Order matters here. Each factory captures the provider field assigned before it, so moving a
    // line above its input would pass a null provider and make the first get throw
    // NullPointerException.
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builderParam.module, module));
    this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(builderParam.module, navigatorProvider));
    this.viewBinderProvider = DoubleCheck.provider(ViewBinderFactory.create(builderParam.module, presenterProvider));
    this.viewAdapterProvider = DoubleCheck.provider(ViewAdapterFactory.create(builderParam.module, presenterProvider));
    // Repository, view binder and view adapter all read the same memoized presenter, so through
    // BillModule they are one BillPresenter object.
    this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(builderParam.module, presenterProvider));
    // Built last because it needs repositoryProvider.
    this.helperProvider = DoubleCheck.provider(HelperFactory.create(builderParam.module, repositoryProvider));
  }

  @Override
  public void onEvent(PayBeneficiary useCase) {
    injectActivity(useCase);
  }

  @CanIgnoreReturnValue
  public final PayBeneficiary injectActivity(PayBeneficiary instance) {
    // A null from the parent throws NullPointerException with this message before any field on the
    // instance is set.
    instance.component = Preconditions.checkNotNull(dependencies.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(dependencies.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // These providers are memoized, so every PayBeneficiary injected by this component gets the
    // same view, recorder and processor.
    instance.view = viewBinderProvider.get();
    instance.recorder = viewAdapterProvider.get();
    instance.processor = helperProvider.get();
    return instance;
  }

  public static class NavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent dependencies;

    public NavigatorProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      // Not memoized itself, so each get asks the parent again; it is only read through the
      // memoized navigatorProvider.
      return Preconditions.checkNotNull(dependencies.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    public BillModule module;

    public ActivityComponent dependencies;

    private Builder() {
    }

    public Builder module(BillModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(ActivityComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * The setters reject null, so dependencies can only be missing if setDependencies was never
     * called. For example, builder().build() throws
     * IllegalStateException("app.core.ActivityComponent must be set").
     */
    public BillComponent build() {
      if(module == null) {
        this.module = new BillModule();
      }
      if (dependencies == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new BillComponentImpl(this);
    }
  }
}
