/*
 * Exposes the ProductFlowPresenter as the ProductPhoneView binding through
 * ProductsModule.provideView. The component wraps this factory in DoubleCheck, and the module
 * returns its argument, so the cached view is the presenter itself.
 */
package app.di.products;

import app.mvp.ProductPhoneUseCase;
import app.product.ProductFlowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewStateFactory implements Factory<ProductPhoneUseCase.ProductPhoneView> {
  public final ProductsModule module;

  public final Provider<ProductFlowPresenter> presenterProvider;

  public ViewStateFactory(ProductsModule module,
      Provider<ProductFlowPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static ViewStateFactory create(ProductsModule module,
      Provider<ProductFlowPresenter> presenterProvider) {
    return new ViewStateFactory(module, presenterProvider);
  }

  /**
   * Static module call; a null view makes checkNotNull throw.
   */
  public static ProductPhoneUseCase.ProductPhoneView proxyProvideView(ProductsModule instance,
      ProductFlowPresenter view) {
    return Preconditions.
        checkNotNull(instance.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves the presenter on each call; this class does no caching.
   */
  @Override
  public ProductPhoneUseCase.ProductPhoneView get() {
    return proxyProvideView(module, presenterProvider.get());
  }
}
