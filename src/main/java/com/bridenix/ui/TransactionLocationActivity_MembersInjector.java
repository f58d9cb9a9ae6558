/*
 * Dagger members injector for TransactionLocationActivity that assigns an AccountRegistry from its
 * provider to the accountService field. Each injectMembers call asks the provider again, and the
 * static injectLocationStore lets a caller supply an existing registry directly.
 */
package com.bridenix.ui;

import dagger.MembersInjector;

import app.banking.AccountRegistry;

import javax.inject.Provider;

public final class TransactionLocationActivity_MembersInjector implements MembersInjector<TransactionLocationActivity> {
  public final Provider<AccountRegistry> provider;

  public TransactionLocationActivity_MembersInjector(Provider<AccountRegistry> provider) {
    this.provider = provider;
  }

  public static MembersInjector<TransactionLocationActivity> create(
      Provider<AccountRegistry> provider) {
    return new TransactionLocationActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(TransactionLocationActivity instance) {
    injectLocationStore(instance, provider.get());
  }

  public static void injectLocationStore(TransactionLocationActivity instance,
      AccountRegistry locationStore) {
    instance.accountService = locationStore;
  }
}
