/*
 * Builds an AddBillManager from a provider for the account registry and a provider for the step
 * adapter. Each call to get reads both providers again and constructs a new manager, so this
 * factory caches nothing. create is a static shortcut for the constructor.
 */
package app.billpayment2;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import app.mvp.ItemAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddBillManager_Factory implements Factory<AddBillManager> {
  public final Provider<AccountRegistry> billerProvider;
  public final Provider<ItemAdapter<StatusCode>> transactorProvider;

  public AddBillManager_Factory(
      Provider<AccountRegistry> billerProvider,
      Provider<ItemAdapter<StatusCode>> transactorProvider) {
    this.billerProvider = billerProvider;
    this.transactorProvider = transactorProvider;
  }

  @Override
  public AddBillManager get() {
    return new AddBillManager(
        billerProvider.get(),
        transactorProvider.get());
  }

  public static AddBillManager_Factory create(
      Provider<AccountRegistry> billerProvider,
      Provider<ItemAdapter<StatusCode>> transactorProvider) {
    return new AddBillManager_Factory(billerProvider, transactorProvider);
  }
}
