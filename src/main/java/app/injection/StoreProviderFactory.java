/*
 * Creates the transfer processor on each get from the context and the status-code ItemAdapter,
 * which AppModule.provideStore wraps in a CardPaymentPresenter. Because the adapter provider
 * resolves to the shared MinimumAmountModel, the processor receives the same model that serves as
 * the view. A null from the module triggers NullPointerException in provideStore.
 */
package app.injection;

import android.content.Context;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.TransferUseCase;

import javax.inject.Provider;

public final class StoreProviderFactory implements Factory<TransferUseCase.TransferProcessor> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> stateProvider;

  public StoreProviderFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> stateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public TransferUseCase.TransferProcessor get() {
    // Context is resolved before the adapter; getting the adapter may construct the model and
    // navigator on first use.
    return provideStore(module, contextProvider.get(), stateProvider.get());
  }

  public static StoreProviderFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> stateProvider) {
    return new StoreProviderFactory(module, contextProvider, stateProvider);
  }

  public static TransferUseCase.TransferProcessor provideStore(
      AppModule module, Context context, ItemAdapter<StatusCode> presenter) {
    return Preconditions.checkNotNull(
        module.provideStore(context, presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
