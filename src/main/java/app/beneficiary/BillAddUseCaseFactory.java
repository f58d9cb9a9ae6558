/*
 * Builds a BillAddUseCase through its injectable constructor, taking the account registry and item
 * adapter from providers. Unlike BeneficiaryUseCaseFactory, it does not go through AppModule. Its
 * get() creates a new instance on every call, with no null check on the result.
 */
package app.beneficiary;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillAddUseCaseFactory implements Factory<BillAddUseCase> {
  public final Provider<AccountRegistry> accountRegistryProvider;

  public final Provider<ItemAdapter<StatusCode>> itemAdapterProvider;

  public BillAddUseCaseFactory(
      Provider<AccountRegistry> accountRegistryProvider,
      Provider<ItemAdapter<StatusCode>> itemAdapterProvider) {
    this.accountRegistryProvider = accountRegistryProvider;
    this.itemAdapterProvider = itemAdapterProvider;
  }

  @Override
  public BillAddUseCase get() {
    return newInstance(accountRegistryProvider.get(), itemAdapterProvider.get());
  }

  public static BillAddUseCaseFactory create(
      Provider<AccountRegistry> accountRegistryProvider,
      Provider<ItemAdapter<StatusCode>> itemAdapterProvider) {
    return new BillAddUseCaseFactory(accountRegistryProvider, itemAdapterProvider);
  }

  /**
   * Static constructor call used by get(); code outside a Provider can build the use case directly
   * with explicit arguments.
   */
  public static BillAddUseCase newInstance(AccountRegistry accountRegistry,
      ItemAdapter<StatusCode> presenter) {
    return new BillAddUseCase(accountRegistry, presenter);
  }
}
