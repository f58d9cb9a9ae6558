/*
 * Builds the product feature's ProductPhoneGateway by taking a Context and an
 * ItemAdapter<StatusCode> from its two providers and passing them to ProductsModule.provideFlow.
 * get() asks both providers for values on every call and then delegates to the static proxy. This
 * class does no caching of its own; ProductsComponentImpl wraps it in DoubleCheck so that one
 * gateway is kept per component.
 */
package app.di.products;

import android.content.Context;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.mvp.ProductPhoneUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlowFactory implements Factory<ProductPhoneUseCase.ProductPhoneGateway> {
  public final ProductsModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public FlowFactory(ProductsModule module, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static FlowFactory create(ProductsModule module,
      Provider<Context> contextProvider, Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    return new FlowFactory(module, contextProvider, repositoryProvider);
  }

  /**
   * Static, so code that already holds the module and both arguments can build the gateway without
   * a factory instance. A null from provideFlow makes checkNotNull throw here, so callers never
   * receive null.
   */
  public static ProductPhoneUseCase.ProductPhoneGateway proxyProvideFlow(ProductsModule instance, Context context,
      ItemAdapter<StatusCode> repository) {
    return Preconditions.
        checkNotNull(instance.provideFlow(context, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Both providers are resolved again on each call; repeat calls return the same gateway only when
   * this factory sits behind DoubleCheck.
   */
  @Override
  public ProductPhoneUseCase.ProductPhoneGateway get() {
    return proxyProvideFlow(module, contextProvider.get(), repositoryProvider.get());
  }
}
