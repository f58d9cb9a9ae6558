/*
 * Builds a fresh PayBillUseCase on every get(), pulling the ItemAdapter<StatusCode> from the
 * injected provider each time; no instance is cached.
 */
package app.billing3;

import dagger.internal.Factory;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import javax.inject.Provider;

public final class PayBillUseCaseFactory implements Factory<PayBillUseCase> {
  public final Provider<ItemAdapter<StatusCode>> runnerProvider;

  public PayBillUseCaseFactory(Provider<ItemAdapter<StatusCode>> runnerProvider) {
    this.runnerProvider = runnerProvider;
  }

  public static PayBillUseCaseFactory create(Provider<ItemAdapter<StatusCode>> runnerProvider) {
    return new PayBillUseCaseFactory(runnerProvider);
  }

  @Override
  public PayBillUseCase get() {
    return new PayBillUseCase(runnerProvider.get());
  }
}
