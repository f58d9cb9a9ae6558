/*
 * Builds an AddCardUseCase.CardsManager by fetching three dependencies from their providers and
 * passing them to ManagerModule.provideAuthenticator. As shown in ManagerModule, that method
 * returns useCaseFactory.createLoanUseCase(observable, ledger). get() resolves the providers on
 * each call and reaches the module only through the static provideAuthenticator, which rejects a
 * null result.
 */
package app.di17;

import javax.inject.Provider;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import com.bridenix.manager.UseCaseFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.AddCardUseCase;

public final class AuthenticatorFactory implements Factory<AddCardUseCase.CardsManager> {
  public final ManagerModule module;

  public final Provider<UseCaseFactory> useCaseFactoryProvider;

  /**
   * Supplies the AccountRegistry that becomes the first argument of createLoanUseCase.
   */
  public final Provider<AccountRegistry> observableProvider;

  /**
   * Supplies the ItemAdapter<StatusCode> that becomes the second argument of createLoanUseCase; in
   * ManagerModule that binding is the AddressPresenter itself.
   */
  public final Provider<ItemAdapter<StatusCode>> ledgerProvider;

  public AuthenticatorFactory(ManagerModule module,
      Provider<UseCaseFactory> useCaseFactoryProvider,
      Provider<AccountRegistry> observableProvider,
      Provider<ItemAdapter<StatusCode>> ledgerProvider) {
    this.module = module;
    this.useCaseFactoryProvider = useCaseFactoryProvider;
    this.observableProvider = observableProvider;
    this.ledgerProvider = ledgerProvider;
  }

  @Override
  public AddCardUseCase.CardsManager get() {
    // Arguments are evaluated left to right, so useCaseFactoryProvider is queried before the other
    // two on every call.
    return provideAuthenticator(module, useCaseFactoryProvider.get(), observableProvider.get(), ledgerProvider.get());
  }

  public static AuthenticatorFactory create(ManagerModule module,
      Provider<UseCaseFactory> useCaseFactoryProvider,
      Provider<AccountRegistry> observableProvider,
      Provider<ItemAdapter<StatusCode>> ledgerProvider) {
    return new AuthenticatorFactory(module, useCaseFactoryProvider, observableProvider, ledgerProvider);
  }

  public static AddCardUseCase.CardsManager provideAuthenticator(ManagerModule instance, UseCaseFactory useCaseFactory,
      AccountRegistry observable, ItemAdapter<StatusCode> ledger) {
    // Argument order must match the module method's parameter list; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAuthenticator(useCaseFactory, observable, ledger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
