/*
 * Wires the due-bill graph and injects it into DueBillUseCase objects. initialize builds providers
 * in dependency order: activity holder, navigator, delegate, callback, then context and app
 * config, item adapter from the delegate, and last the loader from context, config and adapter.
 * All module bindings are wrapped in DoubleCheck, so each is made once per component on first use,
 * while the three ActivityComponent providers read through on every get. onEvent fills the use
 * case's component, exception handler, callback and source.
 */
package app.billdue.di;

import android.content.Context;

import app.banking.StatusCode;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import config.AppConfig;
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
  public ActivityProvider billDueModule;

  public Provider<Navigator> navigatorProvider;

  public Provider<BillDueDelegate> controllerProvider;

  public Provider<DueBillUseCase.DueBillCallback> callbackProvider;

  public ContextProvider contextProvider;

  public SessionProvider sessionProvider;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public Provider<DueBillUseCase.DueBillLoader> useCaseProvider;

  public ActivityComponent appComponent;

  /**
   * Each factory captures the provider fields assigned before it, so moving a line above its
   * inputs would hand a null provider to that factory.
   */
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // The billDueModule field holds the activity provider, while builder.billDueModule is the
    // module passed to every factory.
    this.billDueModule = new ActivityProvider(builder.appComponent);
    this.navigatorProvider = DoubleCheck.provider(new NavigatorFactory(builder.billDueModule, billDueModule));
    this.controllerProvider = DoubleCheck.provider(new ControllerFactory(builder.billDueModule, navigatorProvider));
    this.callbackProvider = DoubleCheck.provider(new CallbackFactory(builder.billDueModule, controllerProvider));
    // The context and config providers are not cached, but their only consumer is the memoized
    // loader factory, so each is read once per component.
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.sessionProvider = new SessionProvider(builder.appComponent);
    this.repositoryProvider = DoubleCheck.provider(new RepositoryFactory(builder.billDueModule, controllerProvider));
    this.useCaseProvider = DoubleCheck.provider(new UseCaseFactory(builder.billDueModule, contextProvider, sessionProvider, repositoryProvider));
  }

  @CanIgnoreReturnValue
  public final DueBillUseCase injectUseCase(DueBillUseCase instance) {
    // A null system or exception handler from the ActivityComponent fails injection with
    // NullPointerException before any scoped binding is created.
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // callback is the delegate itself, and source is the BillDueUseCase whose item adapter is that
    // same delegate.
    instance.callback = callbackProvider.get();
    instance.source = useCaseProvider.get();
    return instance;
  }

  public DaggerBillDueComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public void onEvent(DueBillUseCase useCase) {
    injectUseCase(useCase);
  }

  public static final class Builder {
    public BillDueModule billDueModule;

    public ActivityComponent appComponent;

    private Builder() {
    }

    public BillDueComponent build() {
      // A missing module defaults to a new BillDueModule, which holds no state; a missing
      // ActivityComponent has no default and throws IllegalStateException.
      if(billDueModule == null) {
        this.billDueModule = new BillDueModule();
      }
      if(appComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new DaggerBillDueComponent(this);
    }

    public Builder setBillDueModule(BillDueModule billDueModule) {
      // Null arguments are rejected here with NullPointerException rather than left for build to
      // catch.
      this.billDueModule = Preconditions.checkNotNull(billDueModule);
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

  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent appComponent;

    public ContextProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class SessionProvider implements Provider<AppConfig> {
    public final ActivityComponent appComponent;

    public SessionProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
