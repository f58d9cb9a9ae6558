/*
 * Dagger factory that builds a PayBillUseCase.BillPaymentRouter through
 * PaymentModule.provideDialogPresenter, from an AccountRegistry, a Context and an AppConfig. Each
 * get() asks all three providers again, in that order, and calls the module method anew, and the
 * factory itself caches nothing.
 */
package app.billpayment;

import android.content.Context;

import app.banking.AccountRegistry;
import app.mvp.PayBillUseCase;

import config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideServiceFactory implements Factory<PayBillUseCase.BillPaymentRouter> {
  public final PaymentModule module;

  public final Provider<AccountRegistry> serviceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> helperProvider;

  public ProvideServiceFactory(PaymentModule module,
      Provider<AccountRegistry> serviceProvider, Provider<Context> contextProvider,
      Provider<AppConfig> helperProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public PayBillUseCase.BillPaymentRouter get() {
    return provideService(module, serviceProvider.get(), contextProvider.get(), helperProvider.get());
  }

  public static ProvideServiceFactory create(PaymentModule module,
      Provider<AccountRegistry> serviceProvider, Provider<Context> contextProvider,
      Provider<AppConfig> helperProvider) {
    // create only stores the module and the three providers; nothing is fetched until get() runs.
    return new ProvideServiceFactory(module, serviceProvider, contextProvider, helperProvider);
  }

  public static PayBillUseCase.BillPaymentRouter provideService(PaymentModule instance,
      AccountRegistry service, Context context, AppConfig helper) {
    // A null from provideDialogPresenter throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.provideDialogPresenter(service, context, helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
