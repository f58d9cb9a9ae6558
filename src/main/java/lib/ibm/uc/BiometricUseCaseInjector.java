/*
 * Dagger members injector that populates a BiometricUseCase with the shared component and
 * exceptionHandler fields, then with view and gateway. The providers are held from construction
 * and queried on every injectMembers call, and create simply wraps the constructor.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BiometricUseCaseInjector implements MembersInjector<BiometricUseCase> {
  public final Provider<ComponentUseCase.UseCaseComponent> componentProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<BiometricUseCase.BiometricView> viewProvider;

  public final Provider<BiometricUseCase.BiometricGateway> gatewayProvider;

  public BiometricUseCaseInjector(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<BiometricUseCase.BiometricView> viewProvider,
      Provider<BiometricUseCase.BiometricGateway> gatewayProvider) {
    this.componentProvider = componentProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.viewProvider = viewProvider;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public void injectMembers(BiometricUseCase instance) {
    instance.component = componentProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    injectView(instance, viewProvider.get());
    injectGateway(instance, gatewayProvider.get());
  }

  public static MembersInjector<BiometricUseCase> create(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<BiometricUseCase.BiometricView> viewProvider,
      Provider<BiometricUseCase.BiometricGateway> gatewayProvider) {
    return new BiometricUseCaseInjector(componentProvider, exceptionHandlerProvider, viewProvider, gatewayProvider);
  }

  public static void injectView(BiometricUseCase instance, BiometricUseCase.BiometricView view) {
    instance.view = view;
  }

  /**
   * onAddSecondaryActors adds this field's current value, null included, to the dependency set.
   */
  public static void injectGateway(BiometricUseCase instance, BiometricUseCase.BiometricGateway gateway) {
    instance.gateway = gateway;
  }
}
