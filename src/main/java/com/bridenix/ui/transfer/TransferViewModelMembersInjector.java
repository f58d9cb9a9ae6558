/*
 * Dagger members injector for TransferBeneficiariesViewModel that fills navigator, useCase and
 * accountRepository from three Providers. create and the constructor only store the providers;
 * injectMembers calls get on each provider every time it runs, so the providers' scopes decide
 * whether instances are shared between view models. injectAccountRepository sets only
 * accountRepository.
 */
package com.bridenix.ui.transfer;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import javax.inject.Provider;

public final class TransferViewModelMembersInjector implements MembersInjector<TransferBeneficiariesViewModel> {
  public final Provider<SessionManager> dispatcherProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public final Provider<AccountRegistry> accountRepositoryProvider;

  public TransferViewModelMembersInjector(Provider<SessionManager> dispatcherProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider,
      Provider<AccountRegistry> accountRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.useCaseProvider = useCaseProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<TransferBeneficiariesViewModel> create(
      Provider<SessionManager> dispatcherProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider,
      Provider<AccountRegistry> accountRepositoryProvider) {
    return new TransferViewModelMembersInjector(dispatcherProvider, useCaseProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(TransferBeneficiariesViewModel instance) {
    // The SessionManager from dispatcherProvider is the object the view model uses as navigator.
    instance.navigator = dispatcherProvider.get();
    instance.useCase = useCaseProvider.get();
    instance.accountRepository = accountRepositoryProvider.get();
  }

  public static void injectAccountRepository(TransferBeneficiariesViewModel instance,
      AccountRegistry accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
