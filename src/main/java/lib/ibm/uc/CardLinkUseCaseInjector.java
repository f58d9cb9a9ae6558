/*
 * Dagger members injector for CardLinkUseCase that stores four providers. On injectMembers it
 * writes component, exceptionHandler, view and gateway in that order. The static helpers each set
 * a single field, and injectMembers uses them for view and gateway. create returns a new injector
 * over the same providers.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardLinkUseCaseInjector implements MembersInjector<CardLinkUseCase> {
  public final Provider<ComponentUseCase.UseCaseComponent> componentProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<CardLinkUseCase.CardLinkView> viewProvider;

  public final Provider<CardLinkUseCase.CardLinkGateway> gatewayProvider;

  public CardLinkUseCaseInjector(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<CardLinkUseCase.CardLinkView> viewProvider,
      Provider<CardLinkUseCase.CardLinkGateway> gatewayProvider) {
    this.componentProvider = componentProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.viewProvider = viewProvider;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public void injectMembers(CardLinkUseCase instance) {
    // The shared fields are assigned inline rather than through helpers. Every provider is read
    // again on each call, so a second injection replaces all four fields.
    instance.component = componentProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    injectView(instance, viewProvider.get());
    injectGateway(instance, gatewayProvider.get());
  }

  public static MembersInjector<CardLinkUseCase> create(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<CardLinkUseCase.CardLinkView> viewProvider,
      Provider<CardLinkUseCase.CardLinkGateway> gatewayProvider) {
    return new CardLinkUseCaseInjector(componentProvider, exceptionHandlerProvider, viewProvider, gatewayProvider);
  }

  /**
   * No null check. Passing null clears the view that onExecute and onAddPrimaryActors rely on.
   */
  public static void injectView(CardLinkUseCase instance, CardLinkUseCase.CardLinkView view) {
    instance.view = view;
  }

  /**
   * Like injectView, this is a plain assignment; onExecute calls fetchCardHolder and linkCard on
   * this field, and onAddSecondaryActors adds it as is.
   */
  public static void injectGateway(CardLinkUseCase instance, CardLinkUseCase.CardLinkGateway gateway) {
    instance.gateway = gateway;
  }
}
