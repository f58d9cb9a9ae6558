/*
 * Exposes BeneficiaryModule.providePresenter as a Dagger Factory. get takes the ItemAdapter from
 * flowProvider, and the module wraps it in a new BeneficiaryUpdateUseCase, so without the
 * DoubleCheck wrapper each call would create another presenter.
 */
package app.di12;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary.PaymentProcessor;

public final class ProvidePresenterFactory implements Factory<PaymentProcessor> {
  public final BeneficiaryModule module;

  public final Provider<ItemAdapter<StatusCode>> flowProvider;

  public ProvidePresenterFactory(BeneficiaryModule module,
      Provider<ItemAdapter<StatusCode>> flowProvider) {
    this.module = module;
    this.flowProvider = flowProvider;
  }

  @Override
  public PaymentProcessor get() {
    return proxyProvidePresenter(module, flowProvider.get());
  }

  public static ProvidePresenterFactory create(BeneficiaryModule module,
      Provider<ItemAdapter<StatusCode>> flowProvider) {
    return new ProvidePresenterFactory(module, flowProvider);
  }

  /**
   * Checks the module's result for null and reports it with this message.
   */
  public static PaymentProcessor proxyProvidePresenter(BeneficiaryModule instance,
      ItemAdapter<StatusCode> flow) {
    return Preconditions.checkNotNull(instance.providePresenter(flow), "Cannot return null from a non-@Nullable @Provides method");
  }
}
