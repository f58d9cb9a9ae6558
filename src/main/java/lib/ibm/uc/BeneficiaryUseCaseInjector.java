/*
 * Dagger members injector that fills the four injectable fields of a BeneficiaryUseCase from
 * providers captured at construction. injectMembers assigns the shared component and
 * exceptionHandler fields inline, then sets view and gateway through the public static helpers,
 * which can also set a single field on their own. create is a static factory that forwards its
 * arguments to the constructor.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeneficiaryUseCaseInjector implements MembersInjector<BeneficiaryUseCase> {
  public final Provider<ComponentUseCase.UseCaseComponent> componentProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<BeneficiaryUseCase.BeneficiaryView> viewProvider;

  public final Provider<BeneficiaryUseCase.BeneficiaryGateway> gatewayProvider;

  public BeneficiaryUseCaseInjector(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<BeneficiaryUseCase.BeneficiaryView> viewProvider,
      Provider<BeneficiaryUseCase.BeneficiaryGateway> gatewayProvider) {
    this.componentProvider = componentProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.viewProvider = viewProvider;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public void injectMembers(BeneficiaryUseCase instance) {
    instance.component = componentProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    injectView(instance, viewProvider.get());
    injectGateway(instance, gatewayProvider.get());
  }

  public static MembersInjector<BeneficiaryUseCase> create(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<BeneficiaryUseCase.BeneficiaryView> viewProvider,
      Provider<BeneficiaryUseCase.BeneficiaryGateway> gatewayProvider) {
    return new BeneficiaryUseCaseInjector(componentProvider, exceptionHandlerProvider, viewProvider, gatewayProvider);
  }

  /**
   * This is a plain assignment with no null check; a null view is stored as is, and onExecute
   * fails at its first call on it.
   */
  public static void injectView(BeneficiaryUseCase instance, BeneficiaryUseCase.BeneficiaryView view) {
    instance.view = view;
  }

  public static void injectGateway(BeneficiaryUseCase instance,
      BeneficiaryUseCase.BeneficiaryGateway gateway) {
    instance.gateway = gateway;
  }
}
