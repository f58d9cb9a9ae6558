/*
 * Dagger Factory that republishes a ProductFlowPresenter as ItemAdapter<StatusCode> via
 * ProvidersModule.providePresenter. get() draws the presenter from sourceProvider each time, and
 * the static provide() takes one directly. A null result throws NullPointerException with the
 * message shown.
 */
package app.flow;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.product.ProductFlowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<ItemAdapter<StatusCode>> {
  public final ProvidersModule module;

  public final Provider<ProductFlowPresenter> sourceProvider;

  public PresenterFactory(ProvidersModule module, Provider<ProductFlowPresenter> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static PresenterFactory create(
      ProvidersModule module, Provider<ProductFlowPresenter> sourceProvider) {
    return new PresenterFactory(module, sourceProvider);
  }

  public static ItemAdapter<StatusCode> provide(
      ProvidersModule instance, ProductFlowPresenter presenter) {
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // Whether this returns the same presenter on every call depends on how the owning component
    // wraps sourceProvider.
    return Preconditions.checkNotNull(module.providePresenter(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
