/*
 * Fills a RedeemRewardsUseCase with its base component, uncaught exception handler, view and
 * gateway, each from its own provider. injectMembers asks all four providers once per call, in
 * that order, and assigns the results with no null checks. The static injectView and injectGateway
 * set one field from a value already resolved. Nothing is cached here, so sharing across use cases
 * depends on the providers.
 */
package app.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.ComponentUseCase;

public final class RedeemRewardsUseCaseInjector implements MembersInjector<RedeemRewardsUseCase> {
  private final Provider<ComponentUseCase.UseCaseComponent> baseUseCaseProvider;

  private final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  private final Provider<RedeemRewardsUseCase.RedeemRewardsView> viewProvider;

  private final Provider<RedeemRewardsUseCase.RedeemRewardsGateway> gatewayProvider;

  public RedeemRewardsUseCaseInjector(
      Provider<ComponentUseCase.UseCaseComponent> baseUseCaseProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RedeemRewardsUseCase.RedeemRewardsView> viewProvider,
      Provider<RedeemRewardsUseCase.RedeemRewardsGateway> gatewayProvider) {
    this.baseUseCaseProvider = baseUseCaseProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.viewProvider = viewProvider;
    this.gatewayProvider = gatewayProvider;
  }

  public static MembersInjector<RedeemRewardsUseCase> create(
      Provider<ComponentUseCase.UseCaseComponent> baseUseCaseProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RedeemRewardsUseCase.RedeemRewardsView> viewProvider,
      Provider<RedeemRewardsUseCase.RedeemRewardsGateway> gatewayProvider) {
    return new RedeemRewardsUseCaseInjector(baseUseCaseProvider, exceptionHandlerProvider, viewProvider, gatewayProvider);
  }

  public static void injectGateway(RedeemRewardsUseCase instance,
      RedeemRewardsUseCase.RedeemRewardsGateway gateway) {
    instance.gateway = gateway;
  }

  public static void injectView(RedeemRewardsUseCase instance,
      RedeemRewardsUseCase.RedeemRewardsView view) {
    instance.view = view;
  }

  /**
   * If a provider throws, the fields assigned before it keep their new values and the rest are
   * left as they were.
   */
  public void injectMembers(RedeemRewardsUseCase instance) {
    instance.component = baseUseCaseProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    injectView(instance, viewProvider.get());
    injectGateway(instance, gatewayProvider.get());
  }
}
