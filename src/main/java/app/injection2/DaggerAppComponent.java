/*
 * Wires AppModule into a component that fills a ProductPhoneUseCase's fields. initialize builds
 * providers once. Pass-through providers query the parent ActivityComponent on each get, and
 * scoped bindings are wrapped in DoubleCheck, so each is made on first request and then reused.
 * The repository binding is left unwrapped, yet it still yields the one memoized presenter. A
 * Builder needs the ActivityComponent before build; the module defaults to a new AppModule.
 */
package app.injection2;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ProductPhoneUseCase;
import navigation.Navigator;
import app.product.ProductFlowPresenter;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  public Provider<Navigator> navigator;

  public Provider<ProductPhoneUseCase.ProductPhoneGateway> flowProvider;

  public RepositoryFactory repositoryFactoryProvider;

  public Provider<ProductPhoneUseCase.ProductPhoneView> presenterFactoryProvider;

  public UiContextProvider uiContextProvider;

  public NavigatorProvider navigatorProvider;

  public ContextProvider contextProvider;

  public Provider<ProductFlowPresenter> flowRepositoryProvider;

  public ActivityComponent dependencies;

  public DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each provider exists before the providers that take it: the navigator before the presenter,
  // the presenter before the view and repository, and the repository before the flow gateway.
  // Moving a line earlier would pass a null field.
  public final void initialize(final Builder builder) {
    this.dependencies = Builder.getDependencies(builder);
    this.navigatorProvider = new NavigatorProvider(builder.dependencies);
    this.navigator =
        DoubleCheck.provider(NavigatorFactory.create(Builder.getModule(builder), this.navigatorProvider));
    this.uiContextProvider = new UiContextProvider(builder.dependencies);
    // The single ProductFlowPresenter; the view, repository and gateway all trace back to this
    // memoized provider.
    this.flowRepositoryProvider =
        DoubleCheck.provider(ServiceFactory.create(Builder.getModule(builder), navigator, uiContextProvider));
    this.presenterFactoryProvider =
        DoubleCheck.provider(HandlerFactory.create(Builder.getModule(builder), flowRepositoryProvider));
    this.contextProvider = new ContextProvider(builder.dependencies);
    // Not wrapped in DoubleCheck, so each get calls provideRepository again, which returns the
    // memoized presenter.
    this.repositoryFactoryProvider =
        RepositoryFactory.create(Builder.getModule(builder), flowRepositoryProvider);
    this.flowProvider =
        DoubleCheck.provider(FlowFactory.create(
            Builder.getModule(builder), contextProvider, repositoryFactoryProvider));
  }

  @Override
  public void inject(ProductPhoneUseCase productPhoneUseCase) {
    injectProductPhoneUseCase(productPhoneUseCase);
  }

  // The view get builds the presenter on first use; the gateway get then builds ProductUseCase
  // with that same presenter as its repository. A null from the parent's system or exception
  // handler raises NullPointerException.
  @CanIgnoreReturnValue
  public final ProductPhoneUseCase injectProductPhoneUseCase(ProductPhoneUseCase instance) {
    instance.component = checkNotNull(
        dependencies.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = checkNotNull(
        dependencies.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = presenterFactoryProvider.get();
    instance.gateway = flowProvider.get();
    return instance;
  }

  public static final class Builder {
    public AppModule module;

    public ActivityComponent dependencies;

    private Builder() {}

    /**
     * A missing module becomes a new AppModule; a missing ActivityComponent throws
     * IllegalStateException.
     */
    public AppComponent build() {
      if (module == null) {
        this.module = new AppModule();
      }
      if (dependencies == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException.
     */
    public Builder module(AppModule module) {
      this.module = checkNotNull(module);
      return this;
    }

    public Builder dependencies(ActivityComponent dependencies) {
      this.dependencies = checkNotNull(dependencies);
      return this;
    }

    public static AppModule getModule(Builder builder) {
      return builder.module;
    }

    public static ActivityComponent getDependencies(Builder builder) {
      return builder.dependencies;
    }
  }

  // Asks the parent again on each get; nothing is cached.
  public static class NavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent dependencies;

    public NavigatorProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return checkNotNull(
          dependencies.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Provides the InputValidator from getInputValidator, which the presenter is built with.
  public static class UiContextProvider implements Provider<InputValidator> {
    public final ActivityComponent dependencies;

    public UiContextProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public InputValidator get() {
      return checkNotNull(
          dependencies.getInputValidator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent dependencies;

    public ContextProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return checkNotNull(
          dependencies.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
