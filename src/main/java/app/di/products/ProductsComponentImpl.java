/*
 * Builds the product feature's object graph and injects it into a ProductPhoneUseCase. The Builder
 * gathers a ProductsModule and the required ActivityComponent, and initialize then wires the
 * providers in dependency order. The navigator, presenter, view and gateway are cached per
 * component through DoubleCheck, so repeated injections from one component share those objects.
 * The nested providers only forward to ActivityComponent getters with null checks and cache
 * nothing, so every get reaches ActivityComponent again.
 */
package app.di.products;

import android.content.Context;

import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ProductPhoneUseCase;
import app.product.ProductFlowPresenter;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductsComponentImpl implements ProductsComponent {
  /**
   * Kept after construction because injectActivity reads system() and the uncaught exception
   * handler from it at each injection.
   */
  public ActivityComponent appComponent;

  public RouterProvider routerProvider;

  public Provider<Navigator> navigatorProvider;

  public ActivityHostProvider activityHostProvider;

  public Provider<ProductFlowPresenter> presenterProvider;

  public Provider<ProductPhoneUseCase.ProductPhoneView> viewStateProvider;

  public ContextProvider contextProvider;

  public RepositoryFactory repositoryFactory;

  public Provider<ProductPhoneUseCase.ProductPhoneGateway> flowProvider;

  public ProductsComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order is required: each provider has to exist before it is passed into a later factory, or
   * that factory would capture null. The chain runs holder, navigator, validator, presenter, then
   * view and repository, and ends with the gateway.
   */
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.routerProvider = new RouterProvider(builder.appComponent);
    this.navigatorProvider = DoubleCheck.
        provider(new NavigatorFactory(builder.module, routerProvider));
    this.activityHostProvider = new ActivityHostProvider(builder.appComponent);
    // Scoping the presenter here means the view-state binding and the repository binding both wrap
    // this one cached presenter instance.
    this.presenterProvider = DoubleCheck.
        provider(new PresenterFactory(builder.module, navigatorProvider, activityHostProvider));
    this.viewStateProvider = DoubleCheck.
        provider(new ViewStateFactory(builder.module, presenterProvider));
    this.contextProvider = new ContextProvider(builder.appComponent);
    // Left unscoped, yet it still yields the single cached presenter because it reads from
    // presenterProvider.
    this.repositoryFactory = new RepositoryFactory(builder.module, presenterProvider);
    // The gateway is cached, so the Context and repository are resolved only on its first get.
    this.flowProvider = DoubleCheck.
        provider(new FlowFactory(builder.module, contextProvider, repositoryFactory));
  }

  /**
   * Fills the four fields of the given instance and returns that same instance, so calls can be
   * chained.
   */
  @CanIgnoreReturnValue
  public final ProductPhoneUseCase injectActivity(ProductPhoneUseCase instance) {
    // Both component lookups are checked on each injection, and a null from ActivityComponent
    // throws instead of being stored.
    instance.component = Preconditions.
        checkNotNull(this.appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.
        checkNotNull(this.appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // The view and the gateway come from cached providers; injecting a second instance with this
    // component hands it the same objects.
    instance.view = this.viewStateProvider.get();
    instance.gateway = this.flowProvider.get();
    return instance;
  }

  @Override
  public void inject(ProductPhoneUseCase activity) {
    injectActivity(activity);
  }

  /**
   * Collects construction inputs; each setter rejects null at once, so a value that was set is
   * never null.
   */
  public static final class Builder {
    public ProductsModule module;

    public ActivityComponent appComponent;

    private Builder() {
    }

    public Builder setModule(ProductsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is optional and falls back to a new ProductsModule, but appComponent is
     * mandatory. The module default is applied before the appComponent check, so a missing
     * appComponent still throws.
     */
    public ProductsComponent build() {
      if (module == null) {
        this.module = new ProductsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new ProductsComponentImpl(this);
    }
  }

  /**
   * Provides the ActivityHolder that NavigatorFactory consumes; every get queries
   * ActivityComponent and checks the result for null.
   */
  public static class RouterProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appComponent;

    public RouterProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the InputValidator for the presenter and re-queries ActivityComponent on every call.
   */
  public static class ActivityHostProvider implements Provider<InputValidator> {
    public final ActivityComponent appComponent;

    public ActivityHostProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InputValidator get() {
      return Preconditions.checkNotNull(appComponent.getInputValidator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Context used by the gateway; because the gateway is cached, this is normally read
   * once per component.
   */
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
}
