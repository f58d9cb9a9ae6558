/*
 * Dagger members injector for DepositDetailsActivity that assigns an AccountRegistry from its
 * provider to the accountRepository field. Each injectMembers call asks the provider again, and
 * injectDepositStore can be called directly with an existing registry.
 */
package com.bridenix.ui;

import dagger.MembersInjector;

import app.banking.AccountRegistry;

import javax.inject.Provider;

public final class DepositDetailsActivity_MembersInjector implements MembersInjector<DepositDetailsActivity> {
  public final Provider<AccountRegistry> provider;

  public DepositDetailsActivity_MembersInjector(Provider<AccountRegistry> provider) {
    this.provider = provider;
  }

  public static MembersInjector<DepositDetailsActivity> create(
      Provider<AccountRegistry> provider) {
    return new DepositDetailsActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(DepositDetailsActivity instance) {
    injectDepositStore(instance, provider.get());
  }

  public static void injectDepositStore(DepositDetailsActivity instance,
      AccountRegistry depositStore) {
    instance.accountRepository = depositStore;
  }
}
