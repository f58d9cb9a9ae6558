/*
 * Fills a PayBillUseCase with its base component, uncaught exception handler, view, validator,
 * gateway and router, each taken from its own provider. injectMembers pulls one value from every
 * provider per call and assigns it without a null check. The static inject helpers each set one
 * actor field from a value already resolved, for callers that have it in hand.
 */
package app.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.ComponentUseCase;

public final class PayBillUseCaseInjector implements MembersInjector<PayBillUseCase> {
  private final Provider<ComponentUseCase.UseCaseComponent> baseUseCaseProvider;

  private final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  private final Provider<PayBillUseCase.BillPaymentView> viewProvider;

  private final Provider<PayBillUseCase.BillServiceValidator> validatorProvider;

  private final Provider<PayBillUseCase.BillPaymentGateway> gatewayProvider;

  private final Provider<PayBillUseCase.BillPaymentRouter> routerProvider;

  /**
   * Keeps the six providers unresolved; nothing is fetched until injectMembers runs.
   */
  public PayBillUseCaseInjector(Provider<ComponentUseCase.UseCaseComponent> baseUseCaseProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<PayBillUseCase.BillPaymentView> viewProvider,
      Provider<PayBillUseCase.BillServiceValidator> validatorProvider,
      Provider<PayBillUseCase.BillPaymentGateway> gatewayProvider,
      Provider<PayBillUseCase.BillPaymentRouter> routerProvider) {
    this.baseUseCaseProvider = baseUseCaseProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.viewProvider = viewProvider;
    this.validatorProvider = validatorProvider;
    this.gatewayProvider = gatewayProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers see only injectMembers.
   */
  public static MembersInjector<PayBillUseCase> create(
      Provider<ComponentUseCase.UseCaseComponent> baseUseCaseProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<PayBillUseCase.BillPaymentView> viewProvider,
      Provider<PayBillUseCase.BillServiceValidator> validatorProvider,
      Provider<PayBillUseCase.BillPaymentGateway> gatewayProvider,
      Provider<PayBillUseCase.BillPaymentRouter> routerProvider) {
    return new PayBillUseCaseInjector(baseUseCaseProvider, exceptionHandlerProvider, viewProvider, validatorProvider, gatewayProvider, routerProvider);
  }

  public static void injectRouter(PayBillUseCase instance, PayBillUseCase.BillPaymentRouter router) {
    instance.router = router;
  }

  public static void injectGateway(PayBillUseCase instance,
      PayBillUseCase.BillPaymentGateway gateway) {
    instance.gateway = gateway;
  }

  public static void injectView(PayBillUseCase instance, PayBillUseCase.BillPaymentView view) {
    instance.view = view;
  }

  public static void injectValidator(PayBillUseCase instance,
      PayBillUseCase.BillServiceValidator validator) {
    instance.validator = validator;
  }

  /**
   * Fields are set in the order component, handler, view, validator, gateway, router. If a
   * provider throws, the fields before it stay set and the later ones keep their old values. Each
   * call asks every provider again, so use cases share an actor only if its provider memoizes.
   */
  public void injectMembers(PayBillUseCase instance) {
    instance.component = baseUseCaseProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    injectView(instance, viewProvider.get());
    injectValidator(instance, validatorProvider.get());
    injectGateway(instance, gatewayProvider.get());
    injectRouter(instance, routerProvider.get());
  }
}
