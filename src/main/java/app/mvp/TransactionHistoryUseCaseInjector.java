/*
 * Fills a TransactionHistoryUseCase with its base component, uncaught exception handler, gateway
 * and view, each from its own provider. Unlike the other injectors here, it sets the gateway
 * before the view. The static helpers set one field from a value already resolved.
 */
package app.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.ComponentUseCase;

public final class TransactionHistoryUseCaseInjector implements MembersInjector<TransactionHistoryUseCase> {
  private final Provider<ComponentUseCase.UseCaseComponent> baseUseCaseProvider;

  private final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  private final Provider<TransactionHistoryUseCase.TransactionGateway> gatewayProvider;

  private final Provider<TransactionHistoryUseCase.TransactionHistoryView> viewProvider;

  public TransactionHistoryUseCaseInjector(
      Provider<ComponentUseCase.UseCaseComponent> baseUseCaseProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<TransactionHistoryUseCase.TransactionGateway> gatewayProvider,
      Provider<TransactionHistoryUseCase.TransactionHistoryView> viewProvider) {
    this.baseUseCaseProvider = baseUseCaseProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.gatewayProvider = gatewayProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<TransactionHistoryUseCase> create(
      Provider<ComponentUseCase.UseCaseComponent> baseUseCaseProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<TransactionHistoryUseCase.TransactionGateway> gatewayProvider,
      Provider<TransactionHistoryUseCase.TransactionHistoryView> viewProvider) {
    return new TransactionHistoryUseCaseInjector(baseUseCaseProvider, exceptionHandlerProvider, gatewayProvider, viewProvider);
  }

  public static void injectGateway(TransactionHistoryUseCase instance,
      TransactionHistoryUseCase.TransactionGateway gateway) {
    instance.gateway = gateway;
  }

  public static void injectView(TransactionHistoryUseCase instance,
      TransactionHistoryUseCase.TransactionHistoryView view) {
    instance.view = view;
  }

  /**
   * Each call resolves all four providers afresh and assigns without null checks, so use cases
   * share a gateway or view only when the provider memoizes. A throwing provider leaves the fields
   * after it untouched.
   */
  public void injectMembers(TransactionHistoryUseCase instance) {
    instance.component = baseUseCaseProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    injectGateway(instance, gatewayProvider.get());
    injectView(instance, viewProvider.get());
  }
}
