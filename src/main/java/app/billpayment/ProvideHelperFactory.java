/*
 * Dagger factory that builds a TransferUseCase.TransferProcessor through
 * PaymentModule.provideReporter, from a Context and an ItemAdapter of StatusCode. Each get() asks
 * both providers again and calls the module method anew, and the factory itself caches nothing.
 */
package app.billpayment;

import android.content.Context;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class ProvideHelperFactory implements Factory<TransferUseCase.TransferProcessor> {
  public final PaymentModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> useCaseProvider;

  public ProvideHelperFactory(PaymentModule module, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> useCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public TransferUseCase.TransferProcessor get() {
    return provideHelper(module, contextProvider.get(), useCaseProvider.get());
  }

  public static ProvideHelperFactory create(PaymentModule module,
      Provider<Context> contextProvider, Provider<ItemAdapter<StatusCode>> useCaseProvider) {
    // create only stores its arguments, and nothing is fetched until get() runs.
    return new ProvideHelperFactory(module, contextProvider, useCaseProvider);
  }

  public static TransferUseCase.TransferProcessor provideHelper(PaymentModule instance, Context context,
      ItemAdapter<StatusCode> useCase) {
    // A null from provideReporter throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideReporter(context, useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
