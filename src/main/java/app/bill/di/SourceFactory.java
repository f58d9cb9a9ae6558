/*
 * Supplies the ItemAdapter<StatusCode> source by taking the store from its provider and passing it
 * to provideSource, which returns that store. A null result throws NullPointerException. Nothing
 * is cached here; UseCaseFactory consumes this source through a DoubleCheck provider, which feeds
 * it to PayBillUseCase.
 */
package app.bill.di;

import app.banking.StatusCode;
import app.beneficiary6.BeneficiaryCreateUseCase;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Bill;

/**
 * A {@link Factory} for the {@link ItemAdapter} type.
 */
public final class SourceFactory implements Factory<ItemAdapter<StatusCode>> {
  public final BillModule module;

  public final Provider<BeneficiaryCreateUseCase<Bill>> provider;

  public SourceFactory(
      BillModule module, Provider<BeneficiaryCreateUseCase<Bill>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // The source is the store itself, so items the store exposes are what PayBillUseCase reads.
    return proxyProvideSource(module, provider.get());
  }

  public static ItemAdapter<StatusCode> proxyProvideSource(BillModule instance, BeneficiaryCreateUseCase<Bill> store) {
    return Preconditions.checkNotNull(instance.provideSource(store), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SourceFactory create(
      BillModule module, Provider<BeneficiaryCreateUseCase<Bill>> provider) {
    return new SourceFactory(module, provider);
  }
}
