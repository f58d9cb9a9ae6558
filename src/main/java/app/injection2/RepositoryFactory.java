/*
 * Exposes the ProductFlowPresenter as the StatusCode ItemAdapter through
 * AppModule.provideRepository. The component uses this factory without DoubleCheck, so get runs on
 * every request. Yet each run returns the presenter held by the memoized upstream provider.
 */
package app.injection2;

import static dagger.internal.Preconditions.checkNotNull;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.product.ProductFlowPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class RepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final AppModule module;

  public final Provider<ProductFlowPresenter> flowRepositoryProvider;

  public RepositoryFactory(
      AppModule module, Provider<ProductFlowPresenter> flowRepositoryProvider) {
    this.module = module;
    this.flowRepositoryProvider = flowRepositoryProvider;
  }

  // No new object is built here; a null from the module raises NullPointerException.
  @Override
  public ItemAdapter<StatusCode> get() {
    return checkNotNull(
        module.provideRepository(flowRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryFactory create(
      AppModule module, Provider<ProductFlowPresenter> flowRepositoryProvider) {
    return new RepositoryFactory(module, flowRepositoryProvider);
  }

  // Direct form that takes the presenter itself.
  public static ItemAdapter<StatusCode> proxyProvideRepository(
      AppModule instance, ProductFlowPresenter repository) {
    return checkNotNull(
        instance.provideRepository(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
