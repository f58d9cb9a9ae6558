/*
 * Adapts BillModule.providePaymentFlow to a Factory, so a component can pull a
 * TransferAccountLoader on demand. Each get reads the registry, context and config from their
 * providers and calls the module, which builds a new object every time. Reuse comes only from a
 * DoubleCheck wrapper placed around the factory, as DaggerBillComponent does.
 */
package app.di.factory;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.banking.AccountRegistry;
import config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PaymentFlowFactory implements Factory<TransferUseCase
        .TransferAccountLoader> {
  public final BillModule module;

  public final Provider<AccountRegistry> modelProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> configProvider;

  public PaymentFlowFactory(
      BillModule module,
      Provider<AccountRegistry> modelProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> configProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  // Provider values are read at call time, in argument order; a null result from the module
  // becomes a NullPointerException with the message shown.
  @Override
  public TransferUseCase.TransferAccountLoader get() {
    return checkNotNull(
        module.providePaymentFlow(
            modelProvider.get(), contextProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  // Equivalent to the constructor; DaggerBillComponent uses this form.
  public static PaymentFlowFactory create(
      BillModule module,
      Provider<AccountRegistry> modelProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> configProvider) {
    return new PaymentFlowFactory(module, modelProvider, contextProvider, configProvider);
  }

  // Calls the module directly with ready values, bypassing the providers and any memoizing
  // wrapper.
  public static TransferUseCase.TransferAccountLoader proxyProvidePaymentFlow(
      BillModule instance, AccountRegistry model, Context context, AppConfig config) {
    return checkNotNull(
        instance.providePaymentFlow(model, context, config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
