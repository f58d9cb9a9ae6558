/*
 * Supplies AccountInformationActivity with its three injected fields. create wraps one Provider
 * each for the account registry, customer and navigator; injectMembers asks each provider for a
 * value and hands it to the matching static setter, which writes the activity's public field. The
 * static setters can also be called alone to set a single field.
 */
package com.bridenix.ui.accountinfo;

import app.banking.AccountRegistry;

import com.bridenix.ui.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.model.Customer;

public final class AccountInformationActivityMembersInjector
    implements MembersInjector<AccountInformationActivity> {
  public final Provider<AccountRegistry> accountRepositoryProvider;

  public final Provider<Customer> customerProvider;

  public final Provider<Navigator> pdfViewerNavigatorProvider;

  public AccountInformationActivityMembersInjector(
      Provider<AccountRegistry> accountRepositoryProvider,
      Provider<Customer> customerProvider,
      Provider<Navigator> pdfViewerNavigatorProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.customerProvider = customerProvider;
    this.pdfViewerNavigatorProvider = pdfViewerNavigatorProvider;
  }

  public static MembersInjector<AccountInformationActivity> create(
      Provider<AccountRegistry> accountRepositoryProvider,
      Provider<Customer> customerProvider,
      Provider<Navigator> pdfViewerNavigatorProvider) {
    return new AccountInformationActivityMembersInjector(accountRepositoryProvider, customerProvider, pdfViewerNavigatorProvider);}

  @Override
  public void injectMembers(AccountInformationActivity instance) {
    // Providers are queried on every injectMembers call, so whether an instance is shared depends
    // on how each provider is scoped.
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectCustomer(instance, customerProvider.get());
    injectPdfViewerNavigator(instance, pdfViewerNavigatorProvider.get());
  }

  public static void injectAccountRepository(AccountInformationActivity instance,
      AccountRegistry accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectCustomer(AccountInformationActivity instance, Customer customer) {
    instance.customer = customer;
  }

  public static void injectPdfViewerNavigator(AccountInformationActivity instance,
      Navigator pdfViewerNavigator) {
    instance.pdfViewerNavigator = pdfViewerNavigator;
  }
}
