/*
 * Dagger factory for BillRemover. get() reads both providers and builds a new BillRemover on every
 * call, passing the registry and the StatusCode item adapter to its constructor in that order. The
 * static create method builds the factory from the two providers.
 */
package app.bill2;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillRemoverFactory implements Factory<BillRemover> {
  public final Provider<AccountRegistry> registryProvider;

  public final Provider<ItemAdapter<StatusCode>> adapterProvider;

  public BillRemoverFactory(
      Provider<AccountRegistry> registryProvider,
      Provider<ItemAdapter<StatusCode>> adapterProvider) {
    this.registryProvider = registryProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public BillRemover get() {
    // With the beneficiary module's binding, the adapter passed here is a BeneficiaryPresenter.
    return new BillRemover(registryProvider.get(), adapterProvider.get());
  }

  public static BillRemoverFactory create(
      Provider<AccountRegistry> registryProvider,
      Provider<ItemAdapter<StatusCode>> adapterProvider) {
    return new BillRemoverFactory(registryProvider, adapterProvider);
  }
}
