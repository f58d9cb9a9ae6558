/*
 * Dagger members injector that fills all six injectable fields of a PasswordUseCase from providers
 * captured at construction. injectMembers writes the shared component and exceptionHandler fields
 * inline, then view, validator, gateway and store through the public static helpers. create
 * returns a new injector wired to the same six providers.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordUseCaseInjector implements MembersInjector<PasswordUseCase> {
  public final Provider<ComponentUseCase.UseCaseComponent> componentProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<PasswordUseCase.PasswordView> viewProvider;

  /**
   * Supplies the validator that onExecute calls right after reading the request, ahead of the
   * gateway.
   */
  public final Provider<PasswordUseCase.PasswordValidator> validatorProvider;

  public final Provider<PasswordUseCase.PasswordGateway> gatewayProvider;

  public final Provider<PasswordUseCase.PasswordStore> storeProvider;

  public PasswordUseCaseInjector(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<PasswordUseCase.PasswordView> viewProvider,
      Provider<PasswordUseCase.PasswordValidator> validatorProvider,
      Provider<PasswordUseCase.PasswordGateway> gatewayProvider,
      Provider<PasswordUseCase.PasswordStore> storeProvider) {
    this.componentProvider = componentProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.viewProvider = viewProvider;
    this.validatorProvider = validatorProvider;
    this.gatewayProvider = gatewayProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(PasswordUseCase instance) {
    // Every provider is read on each call, so calling injectMembers twice replaces all six fields
    // with whatever the providers return at that moment.
    instance.component = componentProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    injectView(instance, viewProvider.get());
    // The validator is injected between view and gateway, and onAddSecondaryActors later adds
    // validator, gateway and store to the dependency set in that same order.
    injectValidator(instance, validatorProvider.get());
    injectGateway(instance, gatewayProvider.get());
    injectStore(instance, storeProvider.get());
  }

  public static MembersInjector<PasswordUseCase> create(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<PasswordUseCase.PasswordView> viewProvider,
      Provider<PasswordUseCase.PasswordValidator> validatorProvider,
      Provider<PasswordUseCase.PasswordGateway> gatewayProvider,
      Provider<PasswordUseCase.PasswordStore> storeProvider) {
    return new PasswordUseCaseInjector(componentProvider, exceptionHandlerProvider, viewProvider, validatorProvider, gatewayProvider, storeProvider);
  }

  /**
   * Each helper sets exactly one field with no null check. onExecute calls all four fields, so leaving
   * any of them null fails there.
   */
  public static void injectView(PasswordUseCase instance, PasswordUseCase.PasswordView view) {
    instance.view = view;
  }

  public static void injectValidator(PasswordUseCase instance,
      PasswordUseCase.PasswordValidator validator) {
    instance.validator = validator;
  }

  public static void injectGateway(PasswordUseCase instance,
      PasswordUseCase.PasswordGateway gateway) {
    instance.gateway = gateway;
  }

  /**
   * The store set here receives request.getPasswordValue() only after a successful changePassword
   * and finishPasswordChange.
   */
  public static void injectStore(PasswordUseCase instance, PasswordUseCase.PasswordStore store) {
    instance.store = store;
  }
}
