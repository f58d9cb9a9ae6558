/*
 * Dagger factory for the TransferAccountLoader binding. get() reads one value from each of its
 * three providers and passes them to PaymentModule.provideFlowHandler, which builds a
 * PaymentSession. It keeps no instance itself, so each get() creates a new object;
 * BillPaymentComponentImpl wraps it in DoubleCheck to keep one per component.
 */
package app.billpayment;

import android.content.Context;

import app.banking.AccountRegistry;

import javax.inject.Provider;

import config.AppConfig;

import lib.ibm.uc.TransferUseCase;

public final class FlowHandlerFactory implements dagger.internal.Factory<TransferUseCase.TransferAccountLoader> {
  public final PaymentModule module;

  public final Provider<AccountRegistry> sessionProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> apiProvider;

  public FlowHandlerFactory(PaymentModule module,
      Provider<AccountRegistry> sessionProvider,
      Provider<Context> contextProvider, Provider<AppConfig> apiProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public TransferUseCase.TransferAccountLoader get() {
    return provideFlowHandler(module, sessionProvider.get(), contextProvider.get(), apiProvider.get());
  }

  public static FlowHandlerFactory create(PaymentModule module,
      Provider<AccountRegistry> sessionProvider,
      Provider<Context> contextProvider, Provider<AppConfig> apiProvider) {
    return new FlowHandlerFactory(module, sessionProvider, contextProvider, apiProvider);
  }

  /**
   * Static form usable without a factory instance; a null from the module method throws
   * NullPointerException with the given message.
   */
  public static TransferUseCase.TransferAccountLoader provideFlowHandler(PaymentModule instance,
      AccountRegistry sessionStore, Context context, AppConfig accountsProvider) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFlowHandler(sessionStore, context, accountsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
