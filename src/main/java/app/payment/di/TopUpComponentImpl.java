/*
 * Wires the top-up object graph and injects it into a TransferUseCase. Builder collects an
 * ActivityComponent, which is required, and a TopUpModule, which defaults to a new instance.
 * initialize then links the providers in dependency order, so each factory receives providers that
 * already exist. Values from the ActivityComponent are read through small adapter providers on
 * every request. The navigator, presenter, view, repository, handler and loader are each wrapped
 * in DoubleCheck and built once per component, and onEvent is the entry point that fills a
 * TransferUseCase's fields.
 */
package app.payment.di;

import android.content.Context;

import config.AppConfig;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import app.component.ClassNameBuilder;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class TopUpComponentImpl implements TopUpComponent {
  /**
   * Parent component that supplies the Context, activity holder, account registry, app config,
   * system component and exception handler.
   */
  public ActivityComponent dependencies;

  public ActivityProvider activityProvider;

  public ContextProvider contextProvider;

  public Provider<Navigator> navigatorProvider;

  public Provider<MinimumAmountPresenter> providePresenterProvider;

  public Provider<TransferUseCase.TransferView> viewStateProvider;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public Provider<TransferUseCase.TransferProcessor> handlerProvider;

  /**
   * Holds the AccountRegistry adapter, while processorProvider below holds the AppConfig adapter;
   * both feed adapterProvider.
   */
  public ConfigProvider configProvider;

  public ProcessorProvider processorProvider;

  public Provider<TransferUseCase.TransferAccountLoader> adapterProvider;

  public TopUpComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The navigator needs activityProvider and contextProvider, the presenter
   * needs the navigator, and the view, repository, handler and loader need providers set on
   * earlier lines. Building one before its inputs would pass a null provider into its factory.
   */
  public void initialize(final Builder builder) {
    this.dependencies = builder.dependencies;
    this.activityProvider = new ActivityProvider(builder.dependencies);
    this.contextProvider = new ContextProvider(builder.dependencies);
    this.navigatorProvider = DoubleCheck
        .provider(NavigatorFactory.create(builder.module, activityProvider, contextProvider));
    // DoubleCheck caches the first presenter, so viewStateProvider and repositoryProvider both
    // resolve to this single instance.
    this.providePresenterProvider = DoubleCheck
        .provider(PresenterFactory.create(builder.module, navigatorProvider));
    this.viewStateProvider = DoubleCheck
        .provider(ViewStateFactory.create(builder.module, providePresenterProvider));
    this.repositoryProvider = DoubleCheck
        .provider(RepositoryFactory.create(builder.module, providePresenterProvider));
    this.handlerProvider = DoubleCheck
        .provider(HandlerFactory.create(builder.module, contextProvider, repositoryProvider));
    // These two read the parent component on each get() and are not cached, since only the
    // DoubleCheck-wrapped providers cache.
    this.configProvider = new ConfigProvider(builder.dependencies);
    this.processorProvider = new ProcessorProvider(builder.dependencies);
    this.adapterProvider = DoubleCheck
        .provider(AdapterFactory.create(builder.module, configProvider, contextProvider, processorProvider));
  }

  @Override
  public void onEvent(TransferUseCase transferUseCase) {
    injectTransferUseCase(transferUseCase);
  }

  /**
   * Sets five fields of the passed use case and returns the same object. The component and
   * exception handler come straight from the parent and must not be null. The other three come
   * from scoped providers, so repeated injection reuses the same view, processor and loader.
   */
  @CanIgnoreReturnValue
  public TransferUseCase injectTransferUseCase(TransferUseCase instance) {
    instance.component = Preconditions.checkNotNull(dependencies.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(dependencies.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = viewStateProvider.get();
    // Getting the handler forces the repository and therefore the presenter, which
    // viewStateProvider has already created and cached on the line above.
    instance.processor = handlerProvider.get();
    instance.loader = adapterProvider.get();
    return instance;
  }

  /**
   * Turns the parent's getActivityHolder() into a Provider, throwing NullPointerException with the
   * message below on null; the three other nested providers follow the same pattern for their own
   * parent getters.
   */
  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent dependencies;

    public ActivityProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(dependencies.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent dependencies;

    public ContextProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(dependencies.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ConfigProvider implements Provider<AccountRegistry> {
    public final ActivityComponent dependencies;

    public ConfigProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(dependencies.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ProcessorProvider implements Provider<AppConfig> {
    public final ActivityComponent dependencies;

    public ProcessorProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(dependencies.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the component's inputs; both setters reject null and return the builder for chaining.
   */
  public static final class Builder {
    public TopUpModule module;

    public ActivityComponent dependencies;

    private Builder() {
    }

    public Builder setDependencies(ActivityComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public Builder setModule(TopUpModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A missing module is filled with a fresh TopUpModule, but a missing ActivityComponent throws
     * IllegalStateException with a message naming that class, because the graph has no other
     * source for it.
     */
    public TopUpComponent build() {
      if (module == null) {
        this.module = new TopUpModule();
      }
      if (dependencies == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new TopUpComponentImpl(this);
    }
  }
}
