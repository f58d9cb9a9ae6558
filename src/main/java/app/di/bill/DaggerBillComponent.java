/*
 * Dagger component for the bill flow. The Builder collects the ActivityComponent and BillModule.
 * initialize links the factories into a chain that runs from Navigator to the interactor, from the
 * interactor to the view, recorder and source, and from the source to the processor. Each link is
 * cached by DoubleCheck, so one component hands out one instance of each. onEvent then fills a
 * PayBeneficiary's fields from that chain and from ActivityComponent.
 */
package app.di.bill;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.banking.StatusCode;
import app.beneficiary6.BeneficiaryCreateUseCase;
import app.core.ActivityComponent;
import navigation.Navigator;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.model.Bill;
import lib.ibm.uc.PayBeneficiary;

public final class DaggerBillComponent implements BillComponent {
  public ActivityComponent appComponent;

  public Provider<Navigator> navigatorProvider;

  public Provider<BeneficiaryCreateUseCase<Bill>> billInteractorProvider;

  public Provider<PayBeneficiary.PaymentView> billPresenterProvider;

  public Provider<PayBeneficiary.PaymentRecorder> billControllerProvider;

  public Provider<ItemAdapter<StatusCode>> billSourceProvider;

  public Provider<PayBeneficiary.PaymentProcessor> billUseCaseProvider;

  public ActivityProvider billModule;

  public DaggerBillComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory captures a provider field as it stands; building
   * billInteractorProvider before navigatorProvider, for example, would store null and throw
   * NullPointerException on the first get().
   */
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // This billModule field holds the ActivityProvider; the BillModule passed to every factory is
    // builder.billModule.
    this.billModule = new ActivityProvider(builder.appComponent);
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builder.billModule, billModule));
    this.billInteractorProvider = DoubleCheck.provider(BillInteractorFactory.create(builder.billModule, navigatorProvider));
    // Presenter, controller and source all draw from the cached billInteractorProvider, so they
    // resolve to one interactor object.
    this.billPresenterProvider = DoubleCheck.provider(PresenterFactory.create(builder.billModule, billInteractorProvider));
    this.billControllerProvider = DoubleCheck.provider(BillControllerFactory.create(builder.billModule, billInteractorProvider));
    this.billSourceProvider = DoubleCheck.provider(BillSourceFactory.create(builder.billModule, billInteractorProvider));
    this.billUseCaseProvider = DoubleCheck.provider(BillUseCaseFactory.create(builder.billModule, billSourceProvider));
  }

  @CanIgnoreReturnValue
  public final PayBeneficiary injectMembers(PayBeneficiary instance) {
    // component and exceptionHandler are read from ActivityComponent on every injection and are
    // not cached here; a null from either throws NullPointerException.
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // view and recorder are the same interactor instance, and processor wraps that interactor by
    // way of billSourceProvider.
    instance.view = billPresenterProvider.get();
    instance.recorder = billControllerProvider.get();
    instance.processor = billUseCaseProvider.get();
    return instance;
  }

  @Override
  public void onEvent(PayBeneficiary payBeneficiary) {
    injectMembers(payBeneficiary);
  }

  public static final class Builder {
    public ActivityComponent appComponent;

    public BillModule billModule;

    private Builder() {
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setBillModule(BillModule billModule) {
      this.billModule = Preconditions.checkNotNull(billModule);
      return this;
    }

    public BillComponent build() {
      // A missing BillModule is replaced by a default one, but ActivityComponent has no default
      // and its absence fails the build with IllegalStateException.
      if (billModule == null) {
        this.billModule = new BillModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBillComponent(this);
    }
  }

  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appComponent;

    public ActivityProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      // Queried on each get(); because navigatorProvider is cached, the holder is fetched only
      // once, when the Navigator is first built.
      return Preconditions.checkNotNull(appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
