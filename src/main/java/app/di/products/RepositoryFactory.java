/*
 * Adapts the ProductFlowPresenter into the ItemAdapter<StatusCode> binding by passing it to
 * ProductsModule.provideRepository. ProductsComponentImpl uses this factory without DoubleCheck,
 * so each get calls the module again, while the presenter provider it reads from is cached.
 */
package app.di.products;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.product.ProductFlowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final ProductsModule module;

  public final Provider<ProductFlowPresenter> presenterProvider;

  public RepositoryFactory(ProductsModule module,
      Provider<ProductFlowPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static RepositoryFactory create(ProductsModule module,
      Provider<ProductFlowPresenter> presenterProvider) {
    return new RepositoryFactory(module, presenterProvider);
  }

  /**
   * Static path to the module; checkNotNull throws if the module returns null.
   */
  public static ItemAdapter<StatusCode> proxyProvideRepository(ProductsModule instance,
      ProductFlowPresenter presenter) {
    return Preconditions.
        checkNotNull(instance.provideRepository(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Fetches the presenter anew on each call; it is the same instance when the provider is scoped.
   */
  @Override
  public ItemAdapter<StatusCode> get() {
    return proxyProvideRepository(module, presenterProvider.get());
  }
}
