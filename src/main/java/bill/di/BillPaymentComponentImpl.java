/*
 * Hand-built implementation of the bill payment component. A builder collects the parent activity
 * component and the module. initialize chains cached providers from the activity holder to the
 * router, then the presenter, then the objects that wrap it. injectMembers fills a PayBeneficiary
 * event with parent services and those objects, and onEvent is the entry point that triggers it.
 * Because the presenter provider is cached, the view, recorder and repository handed out are one
 * BillPresenter instance, and the payment processor wraps that same instance.
 */
package bill.di;

import app.banking.StatusCode;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.component.ClassNameBuilder;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Objects;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

import navigation.Navigator;

public final class BillPaymentComponentImpl implements BillPaymentComponent {

  public Provider<Navigator> routerProvider;

  @Override
  public void onEvent(PayBeneficiary event) {
    injectMembers(event);
  }

  @SuppressWarnings("rawtypes")
  public ActivityRouterProvider activityRouterProvider;

  public Provider<BillPresenter> presenterProvider;

  public Provider<PayBeneficiary.PaymentView> viewProvider;

  public Provider<PayBeneficiary.PaymentRecorder> listenerProvider;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public Provider<PayBeneficiary.PaymentProcessor> useCaseProvider;

  public ActivityComponent parentComponent;

  /**
   * Construction runs all provider wiring at once, so a component is usable as soon as build
   * returns.
   */
  public BillPaymentComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields must be assigned in this order: each factory captures the provider field assigned just
   * above it, and moving a line up would hand it null.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    this.parentComponent = builder.component;
    this.activityRouterProvider =
        new ActivityRouterProvider(parentComponent);
    // DoubleCheck caches the first result, so there is one router, and below it one presenter, per
    // component instance.
    this.routerProvider =
        DoubleCheck.provider(new RouterFactory(builder.module, activityRouterProvider));
    this.presenterProvider =
        DoubleCheck.provider(new PresenterFactory(builder.module, routerProvider));
    this.viewProvider =
        DoubleCheck.provider(new ViewFactory(builder.module, presenterProvider));
    this.listenerProvider =
        DoubleCheck.provider(new ListenerFactory(builder.module, presenterProvider));
    this.repositoryProvider =
        DoubleCheck.provider(new RepositoryFactory(builder.module, presenterProvider));
    this.useCaseProvider =
        DoubleCheck.provider(new UseCaseFactory(builder.module, repositoryProvider));
  }

  @CanIgnoreReturnValue
  public final PayBeneficiary injectMembers(PayBeneficiary instance) {
    // Parent services are fetched on every injection; a null from the parent throws
    // NullPointerException with the given message.
    instance.component = Preconditions.checkNotNull(parentComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(parentComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // View and recorder both resolve to the cached presenter, so every injected event shares one
    // instance.
    instance.view = viewProvider.get();
    instance.recorder = listenerProvider.get();
    instance.processor = useCaseProvider.get();
    return instance;
  }

  public static final class Builder {
    public BillPaymentModule module;

    public ActivityComponent component;

    private Builder() {
    }

    public BillPaymentComponent build() {
      // The module is optional and defaults to a fresh instance; the parent component is required,
      // and its absence throws IllegalStateException.
      if (module == null) {
        this.module = new BillPaymentModule();
      }
      if (component == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new BillPaymentComponentImpl(this);
    }

    public Builder setModule(BillPaymentModule module) {
      this.module = Objects.requireNonNull(module);
      return this;
    }

    public Builder setComponent(ActivityComponent component) {
      this.component = Objects.requireNonNull(component);
      return this;
    }
  }
  /**
   * Adapts the parent's activity holder to a Provider; it is not cached itself, but here only the
   * cached router provider calls it.
   */
  public static class ActivityRouterProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public ActivityRouterProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
