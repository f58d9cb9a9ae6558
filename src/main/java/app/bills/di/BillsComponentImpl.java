/*
 * Builds the bills object graph and uses it to fill PayBeneficiary instances. The Builder collects
 * an ActivityComponent and a BillsModule. initialize then chains providers from the activity
 * holder to a router, then to one BeneficiaryConfirmUseCase, then to the view, recorder,
 * repository and processor built on that store. onEvent passes each PayBeneficiary to
 * injectMembers. Every module-backed provider is wrapped in DoubleCheck, so its object is made
 * lazily on the first get and reused for the rest of this component's life.
 */
package app.bills.di;

import com.bridenix.ui.BaseActivity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

import app.banking.StatusCode;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

import app.core.ActivityComponent;

import app.lifecycle.ActivityHolder;

import navigation.Navigator;

import lib.ibm.model.Beneficiary;

import lib.ibm.uc.PayBeneficiary;

public final class BillsComponentImpl implements BillsComponent {
  public ActivityComponent appComponent;

  public NavigatorProvider navigatorProvider;

  public Provider<Navigator> routerProvider;

  public Provider<BeneficiaryConfirmUseCase<Beneficiary>> beneficiaryStoreProvider;

  public Provider<PayBeneficiary.PaymentView> presenterProvider;

  public Provider<PayBeneficiary.PaymentRecorder> viewProvider;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public Provider<PayBeneficiary.PaymentProcessor> adapterProvider;

  public BillsComponentImpl(Builder builderParam) {
    initialize(builderParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is made from the ones assigned above it, so reordering these lines would pass a
   * still-null provider to a factory. Nothing is built here; objects are built on the first get.
   */
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.navigatorProvider = new NavigatorProvider(appComponent);
    this.routerProvider = DoubleCheck.provider(
        ProvideRouterFactory.create(builder.moduleInstance, navigatorProvider));
    // The presenter, view and repository providers all read this one, so they share one store per
    // component.
    this.beneficiaryStoreProvider = DoubleCheck.provider(
        ProvideBeneficiaryStoreFactory.create(builder.moduleInstance, routerProvider));
    this.presenterProvider = DoubleCheck.provider(
        ProvidePresenterFactory.create(builder.moduleInstance, beneficiaryStoreProvider));
    this.viewProvider = DoubleCheck.provider(
        ProvideViewFactory.create(builder.moduleInstance, beneficiaryStoreProvider));
    this.repositoryProvider = DoubleCheck.provider(
        ProvideRepositoryFactory.create(builder.moduleInstance, beneficiaryStoreProvider));
    this.adapterProvider = DoubleCheck.provider(
        ProvideAdapterFactory.create(builder.moduleInstance, repositoryProvider));
  }

  @Override
  public void onEvent(PayBeneficiary payBeneficiary) {
    injectMembers(payBeneficiary);
  }

  @CanIgnoreReturnValue
  public final PayBeneficiary injectMembers(PayBeneficiary instance) {
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = presenterProvider.get();
    instance.recorder = viewProvider.get();
    instance.processor = adapterProvider.get();
    return instance;
  }

  /**
   * Calls getActivityHolder on every get without caching. In this component its only consumer is
   * the DoubleCheck router provider, so it is asked once per component.
   */
  public static class NavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public NavigatorProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    public BillsModule moduleInstance;

    public ActivityComponent appComponent;

    private Builder() {
    }

    public Builder billsModule(BillsModule billsModule) {
      this.moduleInstance = Preconditions.checkNotNull(billsModule);
      return this;
    }

    public Builder appComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * BillsModule defaults to a new instance. A missing ActivityComponent throws
     * IllegalStateException. A null passed to either setter already fails in checkNotNull.
     */
    public BillsComponent build() {
      if (moduleInstance == null) {
        this.moduleInstance = new BillsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new BillsComponentImpl(this);
    }
  }
}
