/*
 * Adapts BillPaymentModule.provideHandler to a Dagger Factory. get fetches a context and the
 * processor-backed status adapter and has the module wrap them in a new BillPaymentUseCase,
 * exposed as the transfer processor. The static proxy does the same from supplied values. A null
 * result throws in either path.
 */
package billpayment.di;

import android.content.Context;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class ProvideHandlerFactory implements Factory<TransferUseCase.TransferProcessor> {
  public final BillPaymentModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public ProvideHandlerFactory(
      BillPaymentModule module,
      Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Calling repositoryProvider here forces the shared processor to exist, so the first injection
   * of a TransferUseCase can be what builds it.
   */
  @Override
  public TransferUseCase.TransferProcessor get() {
    return Preconditions.checkNotNull(
        module.provideHandler(contextProvider.get(), repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideHandlerFactory create(
      BillPaymentModule module,
      Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    // Stores the providers only; nothing is fetched until get.
    return new ProvideHandlerFactory(module, contextProvider, repositoryProvider);
  }

  /** Proxies {@link BillPaymentModule#provideHandler(Context, ItemAdapter)}. */
  public static TransferUseCase.TransferProcessor provideHandler(
      BillPaymentModule instance, Context context, ItemAdapter<StatusCode> repository) {
    // Same null rejection as get, without provider lookups.
    return Preconditions.checkNotNull(
        instance.provideHandler(context, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
