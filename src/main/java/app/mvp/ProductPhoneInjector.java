/*
 * Supplies a ProductPhoneUseCase with its use case component, uncaught exception handler, view and
 * gateway from four providers. injectMembers fills all four in one call, while injectGateway and
 * injectView each replace a single actor field.
 */
package app.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.ComponentUseCase;

public final class ProductPhoneInjector implements MembersInjector<ProductPhoneUseCase> {
  public final Provider<ComponentUseCase.UseCaseComponent> executorProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<ProductPhoneUseCase.ProductPhoneView> viewProvider;

  public final Provider<ProductPhoneUseCase.ProductPhoneGateway> gatewayProvider;

  /**
   * Keeps the providers in final fields and does not call them, so no provider is queried before
   * injectMembers runs.
   */
  public ProductPhoneInjector(
      Provider<ComponentUseCase.UseCaseComponent> executorProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<ProductPhoneUseCase.ProductPhoneView> viewProvider,
      Provider<ProductPhoneUseCase.ProductPhoneGateway> gatewayProvider) {
    this.executorProvider = executorProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.viewProvider = viewProvider;
    this.gatewayProvider = gatewayProvider;
  }

  public static MembersInjector<ProductPhoneUseCase> create(
      Provider<ComponentUseCase.UseCaseComponent> executorProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<ProductPhoneUseCase.ProductPhoneView> viewProvider,
      Provider<ProductPhoneUseCase.ProductPhoneGateway> gatewayProvider) {
    return new ProductPhoneInjector(
        executorProvider, exceptionHandlerProvider, viewProvider, gatewayProvider);
  }

  @Override
  public void injectMembers(ProductPhoneUseCase instance) {
    // ProductPhoneUseCase does not declare component or exceptionHandler, so these two lines write
    // inherited fields.
    instance.component = executorProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    // view and gateway are the two fields that onExecute uses at every step of the product and
    // phone flow.
    instance.view = viewProvider.get();
    instance.gateway = gatewayProvider.get();
  }

  public static void injectGateway(
      ProductPhoneUseCase instance, ProductPhoneUseCase.ProductPhoneGateway gateway) {
    instance.gateway = gateway;
  }

  public static void injectView(
      ProductPhoneUseCase instance, ProductPhoneUseCase.ProductPhoneView view) {
    instance.view = view;
  }
}
