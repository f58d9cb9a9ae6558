/*
 * Builds the beneficiary feature's object graph and injects it into PayBeneficiary. initialize
 * chains the module's provider factories, each wrapped in DoubleCheck so it yields one instance
 * per component, and onEvent fills a PayBeneficiary's fields from them. The builder must be given
 * an ActivityComponent before build, while the module defaults to a new BeneficiaryModule. Because
 * the store, cache and flow bindings return the repository itself, the view, the recorder and the
 * adapter inside the processor are one BeneficiaryCreateUseCase.
 */
package app.di12;

import app.banking.StatusCode;
import app.beneficiary6.BeneficiaryCreateUseCase;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;
import lib.ibm.uc.PayBeneficiary.PaymentProcessor;
import lib.ibm.uc.PayBeneficiary.PaymentRecorder;
import lib.ibm.uc.PayBeneficiary.PaymentView;

public final class BeneficiaryComponentImpl implements BeneficiaryComponent {
  public ActivityComponent appComponent;

  public BaseActivityProvider activityProvider;

  public Provider<Navigator> stepFactoryProvider;

  public Provider<BeneficiaryCreateUseCase<Beneficiary>> repositoryProvider;

  public Provider<PaymentView> storeProvider;

  public Provider<PaymentRecorder> cacheProvider;

  public Provider<ItemAdapter<StatusCode>> flowProvider;

  public Provider<PaymentProcessor> presenterProvider;

  public BeneficiaryComponentImpl(BeneficiaryComponentBuilder builder) {

    initialize(builder);
  }

  public static BeneficiaryComponentBuilder builder() {
    return new BeneficiaryComponentBuilder();
  }

  public final void initialize(final BeneficiaryComponentBuilder builder) {
    this.appComponent = builder.appDependencies;
    // This provider reads the holder from the ActivityComponent on each get, but the navigator's
    // DoubleCheck means navigation reads it only once.
    this.activityProvider = new BaseActivityProvider(builder.appDependencies);
    // Order matters because each factory captures a provider assigned earlier: the navigator comes
    // before the repository, the repository before store, cache and flow, and flow before the
    // presenter.
    this.stepFactoryProvider =
        DoubleCheck.provider(ProvideNavigatorFactory.create(builder.beneficiaryModule, activityProvider));
    this.repositoryProvider =
        DoubleCheck.provider(ProvideRepositoryFactory.create(builder.beneficiaryModule, stepFactoryProvider));
    this.storeProvider =
        DoubleCheck.provider(ProvideStoreFactory.create(builder.beneficiaryModule, repositoryProvider));
    this.cacheProvider =
        DoubleCheck.provider(ProvideCacheFactory.create(builder.beneficiaryModule, repositoryProvider));
    this.flowProvider =
        DoubleCheck.provider(ProvideFlowFactory.create(builder.beneficiaryModule, repositoryProvider));
    this.presenterProvider =
        DoubleCheck.provider(ProvidePresenterFactory.create(builder.beneficiaryModule, flowProvider));
  }

  @Override
  public void onEvent(PayBeneficiary obj) {
    injectPayBeneficiary(obj);
  }

  @CanIgnoreReturnValue
  public final PayBeneficiary injectPayBeneficiary(PayBeneficiary instance) {
    // These two values come from the ActivityComponent and are rejected if null; the other three
    // come from this component's scoped providers, so repeated events receive the same objects.
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = storeProvider.get();
    instance.recorder = cacheProvider.get();
    instance.processor = presenterProvider.get();
    return instance;
  }

  public static final class BeneficiaryComponentBuilder {
    public BeneficiaryModule beneficiaryModule;

    public ActivityComponent appDependencies;

    private BeneficiaryComponentBuilder() {
    }

    public BeneficiaryComponentBuilder dependencies(ActivityComponent activityComponent) {
      // Null is rejected here, when it is passed in, rather than later at build.
      this.appDependencies = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public BeneficiaryComponentBuilder module(BeneficiaryModule beneficiaryModule) {
      this.beneficiaryModule = Preconditions.checkNotNull(beneficiaryModule);
      return this;
    }

    public BeneficiaryComponent build() {
      // Only the module has a default; a missing ActivityComponent fails with an
      // IllegalStateException whose message names that class.
      if (beneficiaryModule == null) {
        this.beneficiaryModule = new BeneficiaryModule();
      }
      if (appDependencies == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new BeneficiaryComponentImpl(this);
    }
  }

  /**
   * Fetches the holder from the component on every call and rejects null with the message.
   */
  public static class BaseActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public BaseActivityProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
