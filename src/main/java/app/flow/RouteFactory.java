/*
 * Dagger Factory that exposes a ProductFlowPresenter as ProductPhoneView through
 * ProvidersModule.provideView. get() fetches the presenter from sourceProvider on each call, and
 * the static provide() takes it as an argument. Both reject a null result from the module.
 */
package app.flow;

import app.mvp.ProductPhoneUseCase.ProductPhoneView;
import app.product.ProductFlowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RouteFactory implements Factory<ProductPhoneView> {
  public final ProvidersModule module;

  public final Provider<ProductFlowPresenter> sourceProvider;

  public RouteFactory(ProvidersModule module,
      Provider<ProductFlowPresenter> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static RouteFactory create(ProvidersModule module,
      Provider<ProductFlowPresenter> sourceProvider) {
    return new RouteFactory(module, sourceProvider);
  }

  public static ProductPhoneView provide(ProvidersModule instance,
      ProductFlowPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideView(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProductPhoneView get() {
    // The module decides how the presenter becomes a ProductPhoneView; this factory only forwards
    // the presenter and null-checks the result.
    return Preconditions.checkNotNull(module.provideView(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
