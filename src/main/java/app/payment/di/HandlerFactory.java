/*
 * Builds the transfer processor through TopUpModule.provideHandler. Each get() feeds it the
 * Context and the ItemAdapter<StatusCode> currently returned by the two providers. create() only
 * stores the providers, and the static provideHandler makes the module call and refuses a null
 * result.
 */
package app.payment.di;

import android.content.Context;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class HandlerFactory implements Factory<TransferUseCase.TransferProcessor> {
  public final TopUpModule module;

  public final Provider<Context> contextProvider;

  /**
   * In TopUpComponentImpl this is the scoped repository provider, which resolves to the same
   * MinimumAmountPresenter instance the component uses as its view.
   */
  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public HandlerFactory(TopUpModule module, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransferUseCase.TransferProcessor get() {
    return provideHandler(module, contextProvider.get(), repositoryProvider.get());
  }

  public static HandlerFactory create(TopUpModule module, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    return new HandlerFactory(module, contextProvider, repositoryProvider);
  }

  public static TransferUseCase.TransferProcessor provideHandler(TopUpModule instance, Context context,
      ItemAdapter<StatusCode> adapter) {
    // A null from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideHandler(context, adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
