/*
 * Fills the account registry and customer fields of a SolroTixActivity from Dagger providers.
 * create wraps the two providers; injectMembers pulls one value from each provider every time it
 * runs, so whether an activity gets a shared or a fresh instance depends on the provider's scope.
 * The static inject methods set one field directly with a value the caller already has.
 */
package solrotix;

import com.bridenix.ui.solrotix.SolroTixActivity;

import dagger.MembersInjector;

import app.banking.AccountRegistry;

import javax.inject.Provider;

import lib.ibm.model.Customer;

/**
 * Dagger members injector that fills the two public fields of a SolroTixActivity that already
 * exists.
 */
public final class SolroTixActivityInjector implements MembersInjector<SolroTixActivity> {
  public final Provider<AccountRegistry> accountRepositoryProvider;

  public final Provider<Customer> accountStateProvider;

  public SolroTixActivityInjector(
      Provider<AccountRegistry> accountRepositoryProvider, Provider<Customer> accountStateProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.accountStateProvider = accountStateProvider;
  }

  public static MembersInjector<SolroTixActivity> create(
      Provider<AccountRegistry> accountRepositoryProvider, Provider<Customer> accountStateProvider) {
    return new SolroTixActivityInjector(accountRepositoryProvider, accountStateProvider);
  }

  @Override
  public void injectMembers(SolroTixActivity instance) {
    // Both fields are overwritten even if the activity already held values.
    instance.accountRepository = accountRepositoryProvider.get();
    instance.accountState = accountStateProvider.get();
  }

  public static void injectAccountRepository(SolroTixActivity instance, AccountRegistry accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectAccountState(SolroTixActivity instance, Customer accountState) {
    instance.accountState = accountState;
  }
}
