/*
 * Wires the bill-due graph by hand from an ActivityComponent and a BillDueModule, then injects
 * lib.ibm.uc.DueBillUseCase instances passed to onEvent. The Builder must receive the
 * ActivityComponent; the module defaults to a new instance. initialize creates each provider after
 * the ones it depends on. Navigator, delegate, listener, presenter and loader are wrapped in
 * DoubleCheck, so each is built once per component. Because listener and presenter both resolve to
 * the cached delegate, one BillDueDelegate receives every callback. Context, config and activity
 * holder are fetched uncached from the ActivityComponent on each request.
 */
package app.billdue;

import android.content.Context;

import config.AppConfig;

import app.banking.StatusCode;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ucimpl.basebilldue.BillDueDelegate;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.uc.DueBillUseCase;

public final class DaggerBillDueComponent implements BillDueComponent {
  /**
   * Kept for injectMembers, which reads the system component and the uncaught-exception handler
   * from it.
   */
  public ActivityComponent appComponent;

  public ActivityProvider activityProvider;

  public Provider<Navigator> stepNavigatorProvider;

  public Provider<BillDueDelegate> dueProvider;

  public Provider<DueBillUseCase.DueBillLoader> useCaseProvider;

  public ConfigProvider configProvider;

  public ContextProvider contextProvider;

  public Provider<ItemAdapter<StatusCode>> presenterProvider;

  public Provider<DueBillUseCase.DueBillCallback> listenerProvider;

  public static Builder builder() {
    return new Builder();
  }

  public DaggerBillDueComponent(Builder builder) {
    this.initialize(builder);
  }

  public static final class Builder {
    public ActivityComponent dependencies;

    public BillDueModule module;

    private Builder() {}

    public Builder setDependencies(ActivityComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public BillDueComponent build() {
      // The module is optional: without setModule, a default BillDueModule is created.
      if (this.module == null) {
        this.module = new BillDueModule();
      }
      // The ActivityComponent has no default, so build fails with IllegalStateException if
      // setDependencies was never called.
      if (this.dependencies == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new DaggerBillDueComponent(this);
    }

    public Builder setModule(BillDueModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Order matters: each factory captures the provider fields set above it. Moving a line earlier
   * would hand a factory a null provider and fail on the first get().
   */
  public final void initialize(final Builder builder) {
    this.appComponent = builder.dependencies;
    this.activityProvider = new ActivityProvider(builder.dependencies);
    // Navigator depends on the activity holder; DoubleCheck keeps the first navigator for the
    // component's life.
    this.stepNavigatorProvider = DoubleCheck.provider((Provider<Navigator>) new NavigatorFactory(builder.module, activityProvider));
    // The delegate is built from the cached navigator, and the listener and presenter bindings
    // below both reuse this cached delegate.
    this.dueProvider = DoubleCheck.provider((Provider<BillDueDelegate>) new BaseBillDueFactory(builder.module, stepNavigatorProvider));
    this.listenerProvider = DoubleCheck.provider((Provider<DueBillUseCase.DueBillCallback>) new DueListenerFactory(builder.module, dueProvider));
    this.contextProvider = new ContextProvider(builder.dependencies);
    this.configProvider = new ConfigProvider(builder.dependencies);
    this.presenterProvider = DoubleCheck.provider((Provider<ItemAdapter<StatusCode>>) new PresenterFactory(builder.module, dueProvider));
    // Created last because the loader needs context, config and the presenter, which is the same
    // delegate the listener returns.
    this.useCaseProvider = DoubleCheck.provider((Provider<DueBillUseCase.DueBillLoader>) new BillUseCaseFactory(builder.module, contextProvider, configProvider, presenterProvider));
  }

  @Override
  public void onEvent(DueBillUseCase instance) {
    // Each entry event injects the given instance in place.
    injectMembers(instance);
  }

  @CanIgnoreReturnValue
  public final DueBillUseCase injectMembers(DueBillUseCase instance) {
    // Fails with NullPointerException if the ActivityComponent returns null for system() or for
    // the exception handler.
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // The callback and the loader come from cached providers, so every injected instance shares
    // the same delegate and loader in this component.
    instance.callback = listenerProvider.get();
    instance.source = useCaseProvider.get();
    return instance;
  }

  /**
   * Adapts ActivityComponent.getActivityHolder to a Provider, re-querying it and null-checking it
   * on every get().
   */
  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public ActivityProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Re-queries and null-checks AppConfig from the ActivityComponent on every get().
   */
  public static class ConfigProvider implements Provider<AppConfig> {
    public final ActivityComponent component;

    public ConfigProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(component.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Re-queries and null-checks Context from the ActivityComponent on every get().
   */
  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent component;

    public ContextProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
