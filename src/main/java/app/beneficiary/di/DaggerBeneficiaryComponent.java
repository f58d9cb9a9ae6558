/*
 * Wires the beneficiary graph and injects it into PayBeneficiary objects. initialize chains the
 * factories in dependency order: activity holder, navigator, confirm use case, then the view,
 * recorder and item adapter bindings that all return that use case, and finally the edit use case
 * built on the item adapter. Every factory except the activity provider is wrapped in DoubleCheck,
 * so each binding is created once per component on first use. onEvent is the entry point and fills
 * the instance's fields from these providers and from the ActivityComponent.
 */
package app.beneficiary.di;

import app.banking.StatusCode;
import app.beneficiary.usecase.BeneficiaryConfirmUseCase;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

public final class DaggerBeneficiaryComponent implements BeneficiaryComponent {
  public ActivityProvider activityProvider;

  public Provider<Navigator> navigatorProvider;

  public Provider<BeneficiaryConfirmUseCase<Beneficiary>> presenterProvider;

  public Provider<PayBeneficiary.PaymentView> viewProvider;

  public Provider<PayBeneficiary.PaymentRecorder> selectProvider;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public Provider<PayBeneficiary.PaymentProcessor> useCaseProvider;

  public ActivityComponent appComponent;

  /**
   * Order matters: each provider field is read when the next factory is constructed, so assigning
   * a provider after its consumer would hand that consumer a null provider.
   */
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // Not memoized, it asks appComponent on each get, but its only consumer is the cached
    // navigator factory, so it is read once per component.
    this.activityProvider = new ActivityProvider(builder.appComponent);
    this.navigatorProvider = DoubleCheck.provider(new BeneficiaryNavigatorFactory(builder.beneficiaryModule, activityProvider));
    this.presenterProvider = DoubleCheck.provider(new PresenterFactory(builder.beneficiaryModule, navigatorProvider));
    this.viewProvider = DoubleCheck.provider(new ViewFactory(builder.beneficiaryModule, presenterProvider));
    this.selectProvider = DoubleCheck.provider(new SelectFactory(builder.beneficiaryModule, presenterProvider));
    this.repositoryProvider = DoubleCheck.provider(new BeneficiaryRepositoryFactory(builder.beneficiaryModule, presenterProvider));
    this.useCaseProvider = DoubleCheck.provider(new ListUseCaseFactory(builder.beneficiaryModule, repositoryProvider));
  }

  @CanIgnoreReturnValue
  public final PayBeneficiary injectView(PayBeneficiary instance) {
    // component and exceptionHandler come straight from the ActivityComponent on every injection;
    // a null from either throws NullPointerException before any scoped binding is built.
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // view and recorder are the same confirm use case, and processor is the edit use case wrapping
    // it, so all three reach one presenter; repeated injections get the same objects.
    instance.view = viewProvider.get();
    instance.recorder = selectProvider.get();
    instance.processor = useCaseProvider.get();
    return instance;
  }

  public DaggerBeneficiaryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public void onEvent(PayBeneficiary view) {
    injectView(view);
  }

  public static final class Builder {
    public BeneficiaryModule beneficiaryModule;

    public ActivityComponent appComponent;

    private Builder() {
    }

    public BeneficiaryComponent build() {
      // A missing module is replaced by a new BeneficiaryModule, which holds no state, but the
      // ActivityComponent has no default and its absence fails the build with
      // IllegalStateException.
      if(beneficiaryModule == null) {
        this.beneficiaryModule = new BeneficiaryModule();
      }
      if(appComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new DaggerBeneficiaryComponent(this);
    }

    public Builder setBeneficiaryModule(BeneficiaryModule beneficiaryModule) {
      this.beneficiaryModule = Preconditions.checkNotNull(beneficiaryModule);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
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
}
