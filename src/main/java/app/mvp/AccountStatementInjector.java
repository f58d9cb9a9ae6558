/*
 * Supplies the five injected fields of an AccountStatementUseCase from five providers: the use
 * case component, the uncaught exception handler, the account view, the statement gateway and the
 * statement view. injectMembers sets all five in one pass, while the static helpers each set one
 * of the three actor fields and leave the component and exception handler untouched.
 */
package app.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.ComponentUseCase;

public final class AccountStatementInjector implements MembersInjector<AccountStatementUseCase> {
  /**
   * Feeds the component field, which is inherited, since AccountStatementUseCase itself declares
   * only the three actor fields.
   */
  public final Provider<ComponentUseCase.UseCaseComponent> executorProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<AccountStatementUseCase.AccountView> accountViewProvider;

  public final Provider<AccountStatementUseCase.StatementGateway> gatewayProvider;

  public final Provider<AccountStatementUseCase.StatementView> statementViewProvider;

  public AccountStatementInjector(
      Provider<ComponentUseCase.UseCaseComponent> executorProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<AccountStatementUseCase.AccountView> accountViewProvider,
      Provider<AccountStatementUseCase.StatementGateway> gatewayProvider,
      Provider<AccountStatementUseCase.StatementView> statementViewProvider) {
    this.executorProvider = executorProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.accountViewProvider = accountViewProvider;
    this.gatewayProvider = gatewayProvider;
    this.statementViewProvider = statementViewProvider;
  }

  /**
   * Builds the same injector as the constructor; the providers are stored as given and are not
   * read until injectMembers runs.
   */
  public static MembersInjector<AccountStatementUseCase> create(
      Provider<ComponentUseCase.UseCaseComponent> executorProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<AccountStatementUseCase.AccountView> accountViewProvider,
      Provider<AccountStatementUseCase.StatementGateway> gatewayProvider,
      Provider<AccountStatementUseCase.StatementView> statementViewProvider) {
    return new AccountStatementInjector(
        executorProvider,
        exceptionHandlerProvider,
        accountViewProvider,
        gatewayProvider,
        statementViewProvider);
  }

  /**
   * Reads each provider exactly once per call, in the order component, exception handler, account
   * view, gateway, statement view.
   */
  @Override
  public void injectMembers(AccountStatementUseCase instance) {
    instance.component = executorProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.accountView = accountViewProvider.get();
    instance.statementGateway = gatewayProvider.get();
    instance.statementView = statementViewProvider.get();
  }

  /**
   * Sets only statementGateway; every other field keeps whatever it held.
   */
  public static void injectGateway(
      AccountStatementUseCase instance, AccountStatementUseCase.StatementGateway statementGateway) {
    instance.statementGateway = statementGateway;
  }

  public static void injectStatementView(
      AccountStatementUseCase instance, AccountStatementUseCase.StatementView statementView) {
    instance.statementView = statementView;
  }

  public static void injectAccountView(
      AccountStatementUseCase instance, AccountStatementUseCase.AccountView accountView) {
    instance.accountView = accountView;
  }
}
