/*
 * Dagger factory for the top-up TransferProcessor: each get() fetches a Context and a status-code
 * ItemAdapter from its providers and hands both to TopUpModule.provideConnection, rejecting a null
 * result with a NullPointerException.
 */
package app.topup.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class ConnectionFactory implements Factory<TransferUseCase.TransferProcessor> {
  public final TopUpModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> sessionProvider;

  public ConnectionFactory(TopUpModule module, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> sessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TransferUseCase.TransferProcessor get() {
    // Context is fetched before the adapter; in DaggerTopUpComponent the adapter provider yields
    // the scoped AmountPresenter, so the processor reports status codes to that presenter.
    return Preconditions.checkNotNull(module.provideConnection(contextProvider.get(), sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConnectionFactory create(TopUpModule module, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> sessionProvider) {
    return new ConnectionFactory(module, contextProvider, sessionProvider);
  }

  /**
   * Bypasses the providers for callers that already hold both arguments.
   */
  public static TransferUseCase.TransferProcessor proxyProvideConnection(TopUpModule instance,
      Context ctx, ItemAdapter<StatusCode> view) {
    return Preconditions.checkNotNull(instance.provideConnection(ctx, view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
