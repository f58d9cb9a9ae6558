/*
 * Turns AppModule.provideFlow into a Factory for the ProductPhoneGateway. Each get reads the
 * context and the ItemAdapter from their providers and calls the module, which constructs a new
 * ProductUseCase each time. DaggerAppComponent wraps this factory in DoubleCheck so one gateway is
 * reused.
 */
package app.injection2;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.mvp.ProductPhoneUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FlowFactory implements Factory<ProductPhoneUseCase.ProductPhoneGateway> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public FlowFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  // The repository provider is unmemoized but returns the shared presenter; a null module result
  // throws NullPointerException.
  @Override
  public ProductPhoneUseCase.ProductPhoneGateway get() {
    return checkNotNull(
        module.provideFlow(contextProvider.get(), repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FlowFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    return new FlowFactory(module, contextProvider, repositoryProvider);
  }

  // Calls the module with supplied values, bypassing the providers.
  public static ProductPhoneUseCase.ProductPhoneGateway proxyProvideFlow(
      AppModule instance, Context context, ItemAdapter<StatusCode> repository) {
    return checkNotNull(
        instance.provideFlow(context, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
