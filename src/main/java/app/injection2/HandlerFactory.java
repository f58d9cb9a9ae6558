/*
 * Exposes the ProductFlowPresenter as the ProductPhoneView through AppModule.provideHandler. get
 * fetches the presenter from its provider on each call. Because that provider is memoized in
 * DaggerAppComponent, the view is the shared presenter.
 */
package app.injection2;

import static dagger.internal.Preconditions.checkNotNull;

import app.mvp.ProductPhoneUseCase;
import app.product.ProductFlowPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class HandlerFactory implements Factory<ProductPhoneUseCase.ProductPhoneView> {
  public final AppModule module;

  public final Provider<ProductFlowPresenter> flowRepositoryProvider;

  public HandlerFactory(
      AppModule module, Provider<ProductFlowPresenter> flowRepositoryProvider) {
    this.module = module;
    this.flowRepositoryProvider = flowRepositoryProvider;
  }

  // A null from the module becomes a NullPointerException with the message shown.
  @Override
  public ProductPhoneUseCase.ProductPhoneView get() {
    return checkNotNull(
        module.provideHandler(flowRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HandlerFactory create(
      AppModule module, Provider<ProductFlowPresenter> flowRepositoryProvider) {
    return new HandlerFactory(module, flowRepositoryProvider);
  }

  // Direct form for a caller that already holds the presenter.
  public static ProductPhoneUseCase.ProductPhoneView proxyProvideHandler(
      AppModule instance, ProductFlowPresenter repository) {
    return checkNotNull(
        instance.provideHandler(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
