/*
 * Builds the object graph for one due-bill use case and injects it into DueBillUseCase instances.
 * The Builder collects the ActivityComponent and an optional BillDueModule. initialize then chains
 * factory providers: the activity holder feeds the navigator, the navigator feeds the
 * BillDueDelegate, and the delegate serves as both the callback and the item store that feeds the
 * loader. Each scoped provider is wrapped in DoubleCheck, so one component hands out a single
 * instance of each, while the three nested providers query the ActivityComponent on every get.
 * onEvent passes an incoming use case to injectUseCase, which fills its four fields.
 */
package app.billdue.di2;

import android.content.Context;

import app.banking.StatusCode;
import app.component.ClassNameBuilder;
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

public final class BillDueComponentImpl implements BillDueComponent {
  /**
   * Parent component; injectUseCase reads the system component and the uncaught exception handler
   * from it on every injection.
   */
  public ActivityComponent appComponent;

  public Provider<Navigator> navigatorProvider;

  /**
   * Adapter that exposes the ActivityComponent's activity holder as a Provider, and the only input
   * of the navigator factory.
   */
  public ActivityNavProvider module;

  /**
   * Memoized delegate shared by callbacksProvider and dueBillStoreProvider, so the use case's
   * callback and its loader's store are the same BillDueDelegate object.
   */
  public Provider<BillDueDelegate> billDueControllerProvider;

  public Provider<DueBillUseCase.DueBillCallback> callbacksProvider;

  public ContextProvider contextProvider;

  public AppConfigProvider appConfigProvider;

  public Provider<ItemAdapter<StatusCode>> dueBillStoreProvider;

  public Provider<DueBillUseCase.DueBillLoader> useCaseProvider;

  public BillDueComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures its input providers when it is created, so moving a line
   * above the field it reads would capture null and fail on the first get(). No BillDueModule
   * method runs here; each one runs only when its provider's get() is first called.
   */
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = new ActivityNavProvider(builder.appComponent);
    this.navigatorProvider = DoubleCheck.provider(ProvideNavigatorFactory.create(builder.module, module));
    this.billDueControllerProvider = DoubleCheck.provider(ProvideBillDueControllerFactory.create(builder.module, navigatorProvider));
    this.callbacksProvider = DoubleCheck.provider(ProvideCallbacksFactory.create(builder.module, billDueControllerProvider));
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.appConfigProvider = new AppConfigProvider(builder.appComponent);
    this.dueBillStoreProvider = DoubleCheck.provider(ProvideDueBillStoreFactory.create(builder.module, billDueControllerProvider));
    // The loader reads the context and config from the ActivityComponent once, during its single
    // memoized creation.
    this.useCaseProvider = DoubleCheck.provider(ProvideUseCaseFactory.create(builder.module, contextProvider, appConfigProvider, dueBillStoreProvider));
  }

  @Override
  public void onEvent(DueBillUseCase value) {
    injectUseCase(value);
  }

  @CanIgnoreReturnValue
  public final DueBillUseCase injectUseCase(DueBillUseCase instance) {
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // On first use this builds the navigator and the delegate; the loader on the next line then
    // reuses that same delegate as its store.
    instance.callback = callbacksProvider.get();
    instance.source = useCaseProvider.get();
    return instance;
  }

  public static final class Builder {
    public BillDueModule module;

    public ActivityComponent appComponent;

    private Builder() {
    }

    public Builder setModule(BillDueModule module) {
      // Rejects null right away with NullPointerException instead of leaving the check to build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BillDueComponent build() {
      // A missing module is replaced by a default instance; only the ActivityComponent is
      // mandatory.
      if (module == null) {
        this.module = new BillDueModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }

      return new BillDueComponentImpl(this);
    }
  }

  /**
   * Not memoized: each get asks the ActivityComponent again and throws NullPointerException if the
   * config is null.
   */
  public static class AppConfigProvider implements Provider<AppConfig> {
    public final ActivityComponent dependency;

    public AppConfigProvider(ActivityComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(dependency.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the activity holder; the navigator factory calls it once, because the
   * navigator is memoized.
   */
  public static class ActivityNavProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent dependency;

    public ActivityNavProvider(ActivityComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(dependency.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the Context, which the loader factory reads when it builds the loader.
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
}
