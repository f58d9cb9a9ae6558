/*
 * Dagger members injector that sets the component, exceptionHandler, view and gateway of a
 * ReceiptUseCase from four providers held since construction. injectMembers reads each provider on
 * every call; view and gateway go through the public static helpers, which can also set one field
 * on their own.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptUseCaseInjector implements MembersInjector<ReceiptUseCase> {
  public final Provider<ComponentUseCase.UseCaseComponent> componentProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<ReceiptUseCase.ReceiptView> viewProvider;

  public final Provider<ReceiptUseCase.ReceiptGateway> gatewayProvider;

  public ReceiptUseCaseInjector(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<ReceiptUseCase.ReceiptView> viewProvider,
      Provider<ReceiptUseCase.ReceiptGateway> gatewayProvider) {
    this.componentProvider = componentProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.viewProvider = viewProvider;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public void injectMembers(ReceiptUseCase instance) {
    instance.component = componentProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    injectView(instance, viewProvider.get());
    injectGateway(instance, gatewayProvider.get());
  }

  public static MembersInjector<ReceiptUseCase> create(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<ReceiptUseCase.ReceiptView> viewProvider,
      Provider<ReceiptUseCase.ReceiptGateway> gatewayProvider) {
    return new ReceiptUseCaseInjector(componentProvider, exceptionHandlerProvider, viewProvider, gatewayProvider);
  }

  public static void injectView(ReceiptUseCase instance, ReceiptUseCase.ReceiptView view) {
    instance.view = view;
  }

  /**
   * onExecute calls downloadReceipt on this field, and onAddSecondaryActors adds it to the
   * dependency set.
   */
  public static void injectGateway(ReceiptUseCase instance, ReceiptUseCase.ReceiptGateway gateway) {
    instance.gateway = gateway;
  }
}
