/*
 * Wires the bill graph for one ActivityComponent. A Builder collects the module and dependency,
 * initialize() chains the factories, and onEvent injects a DueBillUseCase. The Navigator,
 * delegate, callback, presenter and loader providers are DoubleCheck-wrapped, so each is created
 * once per component and then reused. The context, config and activity holder are read from the
 * dependency on each use. All providers must be set in initialize() before any injection, because
 * injectFields reads them.
 */
package app.di19;

import android.content.Context;

import app.banking.StatusCode;
import config.AppConfig;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ucimpl.basebilldue.BillDueDelegate;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.DueBillUseCase;

import app.component.ClassNameBuilder;

public final class DaggerBillComponent implements BillComponent {
  public ActivityComponent dependency;

  public ActivityProvider activityHolderProvider;

  public Provider<Navigator> navigatorProvider;

  public Provider<BillDueDelegate> useCaseProvider;

  public Provider<DueBillUseCase.DueBillCallback> viewProvider;

  /**
   * Supplies the Context argument to LoaderFactory.
   */
  public ContextProvider feeUseCase;

  public ServiceProvider serviceProvider;

  public Provider<ItemAdapter<StatusCode>> presenterProvider;

  public Provider<DueBillUseCase.DueBillLoader> loaderProvider;

  public DaggerBillComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void onEvent(DueBillUseCase entry) {
    injectFields(entry);
  }

  /**
   * Order matters because each provider is built after the providers it receives. For example,
   * useCaseProvider needs navigatorProvider, and loaderProvider needs the context, config and
   * presenter providers.
   */
  public final void initialize(final Builder builder) {
    this.dependency = builder.dependency;
    this.activityHolderProvider =
        new ActivityProvider(dependency);
    // DoubleCheck caches the first Navigator, so every later get() returns the same router, bound
    // to the holder fetched at that moment.
    this.navigatorProvider =
        DoubleCheck.provider(new ActivityNavigatorFactory(builder.module, activityHolderProvider));
    this.useCaseProvider =
        DoubleCheck.provider(new BillUseCaseFactory(builder.module, navigatorProvider));
    this.viewProvider =
        DoubleCheck.provider(new BillViewFactory(builder.module, useCaseProvider));
    this.feeUseCase =
        new ContextProvider(dependency);
    this.serviceProvider =
        new ServiceProvider(dependency);
    // Shares useCaseProvider with viewProvider, so the presenter and the callback are the same
    // cached BillDueDelegate.
    this.presenterProvider =
        DoubleCheck.provider(new BillPresenterFactory(builder.module, useCaseProvider));
    this.loaderProvider =
        DoubleCheck.provider(new LoaderFactory(builder.module, feeUseCase, serviceProvider, presenterProvider));
  }

  @CanIgnoreReturnValue
  public final DueBillUseCase injectFields(DueBillUseCase instance) {
    // system() and getUncaughtExceptionHandler() are read from the dependency on each injection. A
    // null from either throws NullPointerException before callback or source is assigned.
    instance.component = Preconditions.checkNotNull(dependency.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(dependency.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.callback = viewProvider.get();
    // By this point the delegate is already cached by the callback lookup, so the loader's
    // presenter is that same object.
    instance.source = loaderProvider.get();
    return instance;
  }

  /**
   * Forwards ActivityComponent.getAppConfig on every get() and rejects null; it does no caching.
   */
  public static class ServiceProvider implements Provider<AppConfig> {
    public final ActivityComponent dependency;

    public ServiceProvider(ActivityComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(dependency.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards ActivityComponent.getContext on every get() and rejects null; it does no caching.
   */
  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent dependency;

    public ContextProvider(ActivityComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(dependency.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards ActivityComponent.getActivityHolder on every get() and rejects null; it does no
   * caching.
   */
  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent dependency;

    public ActivityProvider(ActivityComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(dependency.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The setters reject null immediately. build() falls back to a new BillModule when none was set,
   * but it requires the ActivityComponent.
   */
  public static final class Builder {
    public BillModule module;

    public ActivityComponent dependency;

    private Builder() {
    }

    public Builder setModule(BillModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependency(ActivityComponent activityComponent) {
      this.dependency = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public BillComponent build() {
      if (module == null) {
        this.module = new BillModule();
      }
      if (dependency == null) {
        // A missing dependency fails here with IllegalStateException, rather than as a
        // NullPointerException at the first provider use.
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new DaggerBillComponent(this);
    }
  }
}
