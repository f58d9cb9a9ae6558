/*
 * Fills a BeneficiarySaveUseCase with its use case component, uncaught exception handler,
 * beneficiary gateway and save view from four providers held in final fields. injectMembers
 * assigns all four, while the two static helpers set only the gateway or only the view.
 */
package app.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.ComponentUseCase;

public final class BeneficiarySaveInjector implements MembersInjector<BeneficiarySaveUseCase> {
  public final Provider<ComponentUseCase.UseCaseComponent> executorProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<BeneficiarySaveUseCase.BeneficiaryGateway> gatewayProvider;

  public final Provider<BeneficiarySaveUseCase.BeneficiarySaveView> viewProvider;

  /**
   * Stores the providers without calling them; nothing is fetched until injectMembers runs.
   */
  public BeneficiarySaveInjector(
      Provider<ComponentUseCase.UseCaseComponent> executorProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<BeneficiarySaveUseCase.BeneficiaryGateway> gatewayProvider,
      Provider<BeneficiarySaveUseCase.BeneficiarySaveView> viewProvider) {
    this.executorProvider = executorProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.gatewayProvider = gatewayProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<BeneficiarySaveUseCase> create(
      Provider<ComponentUseCase.UseCaseComponent> executorProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<BeneficiarySaveUseCase.BeneficiaryGateway> gatewayProvider,
      Provider<BeneficiarySaveUseCase.BeneficiarySaveView> viewProvider) {
    return new BeneficiarySaveInjector(
        executorProvider, exceptionHandlerProvider, gatewayProvider, viewProvider);
  }

  /**
   * Calls get() on each provider once per call, so injecting the same instance again replaces all
   * four fields with fresh provider results.
   */
  @Override
  public void injectMembers(BeneficiarySaveUseCase instance) {
    // component and exceptionHandler are inherited fields, since BeneficiarySaveUseCase declares
    // only view and gateway.
    instance.component = executorProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.gateway = gatewayProvider.get();
    instance.view = viewProvider.get();
  }

  public static void injectGateway(
      BeneficiarySaveUseCase instance, BeneficiarySaveUseCase.BeneficiaryGateway gateway) {
    instance.gateway = gateway;
  }

  public static void injectView(
      BeneficiarySaveUseCase instance, BeneficiarySaveUseCase.BeneficiarySaveView view) {
    instance.view = view;
  }
}
