/*
 * Builds the bill payment object graph and injects it into PayBeneficiary payloads. initialize
 * chains memoized providers in this order: activity holder from the parent component, navigator,
 * one BeneficiaryCreateUseCase store, then the view, recorder and source taken from that store,
 * and finally the processor built over the source. onEvent passes each payload to
 * injectUCPayBeneficiaryUCMembers, which fills its fields from the parent component and those
 * providers. Instances come only from Builder, which requires a parent component and creates a
 * default BillModule when none is set.
 */
package app.bill.di;

import app.banking.StatusCode;
import app.beneficiary6.BeneficiaryCreateUseCase;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Objects;

import javax.inject.Provider;

import lib.ibm.model.Bill;
import lib.ibm.uc.PayBeneficiary;

import navigation.Navigator;

/**
 * {@link BillComponent}
 */
public final class BillComponentImpl implements BillComponent {
  /**
   * Parent component. It is set once in initialize and queried again on every injection for the
   * system object and the exception handler.
   */
  public ActivityComponent component;
  public ActivityProviderImpl activityProvider;
  public Provider<Navigator> navigatorProvider ;
  public Provider<BeneficiaryCreateUseCase<Bill>> provideBillStoreProvider ;
  public Provider<PayBeneficiary.PaymentView> provideServiceProvider ;
  public Provider<PayBeneficiary.PaymentRecorder> provideEventSinkProvider ;
  public Provider<ItemAdapter<StatusCode>> provideSourceProvider ;
  public Provider<PayBeneficiary.PaymentProcessor> provideUseCaseProvider ;

  public BillComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void onEvent(PayBeneficiary payload) {
    injectUCPayBeneficiaryUCMembers(payload);
  }

  public final void initialize(final Builder builder) {
    this.component = builder.parentComponent;
    this.activityProvider = new ActivityProviderImpl(component);
    // DoubleCheck makes each provider create its value once per component and return that same
    // object on later calls. Each assignment reads a provider field set on an earlier line, so
    // reordering these steps would pass null into a factory.
    this.navigatorProvider =
        DoubleCheck.provider(new NavigatorFactory(builder.module, activityProvider));
    // BillModule returns this store unchanged as view, recorder and source, so the three provider
    // fields below all yield this single instance.
    this.provideBillStoreProvider =
        DoubleCheck.provider(
            new BillStoreFactory(
                builder.module, navigatorProvider));
    this.provideServiceProvider =
        DoubleCheck.provider(
            new ServiceFactory(
                builder.module, provideBillStoreProvider));
    this.provideEventSinkProvider =
        DoubleCheck.provider(
            new EventSinkFactory(
                builder.module, provideBillStoreProvider));
    this.provideSourceProvider =
        DoubleCheck.provider(
            new SourceFactory(
                builder.module, provideBillStoreProvider));
    this.provideUseCaseProvider =
        DoubleCheck.provider(
            new UseCaseFactory(
                builder.module, provideSourceProvider));
  }

  @CanIgnoreReturnValue
  public final PayBeneficiary injectUCPayBeneficiaryUCMembers(PayBeneficiary instance) {
    // If the parent returns null, this throws NullPointerException before any payload field is
    // written. A null from the second check leaves component already set.
    instance.component = Preconditions.checkNotNull(
        component.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler =
        Preconditions.checkNotNull(
            component.getUncaughtExceptionHandler(),
            "Cannot return null from a non-@Nullable component method");
    // The first get on any of these providers builds the chain navigator, then store, then the
    // value. Later payloads receive the same objects.
    instance.view = provideServiceProvider.get();
    instance.recorder = provideEventSinkProvider.get();
    instance.processor = provideUseCaseProvider.get();
    return instance;
  }

  /**
   * Collects the required parent component and an optional module. build copies them into a new
   * BillComponentImpl.
   */
  public static final class Builder  {
    public ActivityComponent parentComponent;
    public BillModule module;

    private Builder() {
    }

    public static ActivityComponent getParentComponent(Builder instance) {
      return instance.parentComponent;
    }

    public static BillModule getModule(Builder instance) {
      return instance.module;
    }

    /**
     * For example, builder().setParentComponent(c).build() gets a fresh BillModule. If
     * setParentComponent was never called, build throws IllegalStateException naming
     * ActivityComponent plus " must be set".
     */
    public BillComponent build() {
      if (module == null) {
        this.module = new BillModule();
      }
      if (parentComponent != null) {
        return new BillComponentImpl(this);
      }
      throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(),
          " must be set"));
    }

    /**
     * A null argument throws NullPointerException, so passing null cannot reset the builder to the
     * default module.
     */
    public Builder setModule(BillModule module) {
      Objects.requireNonNull(module);
      this.module = module;
      return this;
    }

    public Builder setParentComponent(ActivityComponent component) {
      Objects.requireNonNull(component);
      this.parentComponent = component;
      return this;
    }
  }

  /**
   * Adapts the parent's getActivityHolder to a Provider. It does not cache, but NavigatorFactory
   * calls it only through a DoubleCheck provider.
   */
  public static class ActivityProviderImpl implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public ActivityProviderImpl(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
