/*
 * Builds the top-up transfer processor by resolving a context and a status-code item adapter from
 * their providers and passing both to the module's provideCardService. The component calls create
 * once and wraps the result in DoubleCheck, while get itself resolves both providers again on
 * every call, so any caching comes from that wrapper.
 */
package di;

import android.content.Context;

import app.banking.StatusCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

import app.mvp.ItemAdapter;

public final class CardServiceFactory implements Factory<TransferUseCase.TransferProcessor> {
  public final TopUpModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public CardServiceFactory(TopUpModule module, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransferUseCase.TransferProcessor get() {
    return proxyProvideCardService(module, contextProvider.get(), repositoryProvider.get());
  }

  public static CardServiceFactory create(TopUpModule module, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    return new CardServiceFactory(module, contextProvider, repositoryProvider);
  }

  public static TransferUseCase.TransferProcessor proxyProvideCardService(TopUpModule instance,
      Context context, ItemAdapter<StatusCode> repository) {
    // A null processor from the module fails here with NullPointerException, because the provides
    // method is not marked nullable.
    return Preconditions.checkNotNull(instance.provideCardService(context, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
