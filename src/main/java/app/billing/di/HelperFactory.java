/*
 * Supplies the payment processor. get pulls the repository from navigatorProvider, whose type is
 * the ItemAdapter<StatusCode> provider, and calls BillModule.provideHelper. Each get builds a new
 * processor, and the component's DoubleCheck wrapper limits this to one.
 */
package app.billing.di;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

public final class HelperFactory implements Factory<PayBeneficiary.PaymentProcessor> {
  public final BillModule module;

  public final Provider<ItemAdapter<StatusCode>> navigatorProvider;

  public HelperFactory(BillModule module,
      Provider<ItemAdapter<StatusCode>> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PayBeneficiary.PaymentProcessor get() {
    return provideHelper(module, navigatorProvider.get());
  }

  public static HelperFactory create(BillModule module,
      Provider<ItemAdapter<StatusCode>> navigatorProvider) {
    return new HelperFactory(module, navigatorProvider);
  }

  public static PayBeneficiary.PaymentProcessor provideHelper(BillModule instance,
      ItemAdapter<StatusCode> repository) {
    // A null from the module method is turned into a NullPointerException with this message.
    // Callers can also use this static method directly, without a factory instance.
    return Preconditions.checkNotNull(instance.provideHelper(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
