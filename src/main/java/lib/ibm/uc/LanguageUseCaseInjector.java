/*
 * Supplies LanguageUseCase with its five injectable fields from providers held for the injector's
 * lifetime. create is a static factory over the constructor, and the public static helpers let a
 * caller set view, gateway or store alone.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects LanguageUseCase: the shared fields first, then view, gateway and store. All five
 * providers are read on every call. The store must be present before onExecute, because onExecute calls
 * store.reset().
 */
public final class LanguageUseCaseInjector implements MembersInjector<LanguageUseCase> {
  public final Provider<ComponentUseCase.UseCaseComponent> componentProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<LanguageUseCase.LanguageView> viewProvider;

  public final Provider<LanguageUseCase.LanguageGateway> gatewayProvider;

  public final Provider<LanguageUseCase.LanguageStore> storeProvider;

  /**
   * The constructor only stores the providers and queries none of them, so a provider failure
   * surfaces during injectMembers, not here.
   */
  public LanguageUseCaseInjector(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<LanguageUseCase.LanguageView> viewProvider,
      Provider<LanguageUseCase.LanguageGateway> gatewayProvider,
      Provider<LanguageUseCase.LanguageStore> storeProvider) {
    this.componentProvider = componentProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.viewProvider = viewProvider;
    this.gatewayProvider = gatewayProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(LanguageUseCase instance) {
    // component and exceptionHandler are assigned inline because they have no helper; only the
    // three use-case fields go through the static methods below.
    instance.component = componentProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    injectView(instance, viewProvider.get());
    injectGateway(instance, gatewayProvider.get());
    injectStore(instance, storeProvider.get());
  }

  public static MembersInjector<LanguageUseCase> create(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<LanguageUseCase.LanguageView> viewProvider,
      Provider<LanguageUseCase.LanguageGateway> gatewayProvider,
      Provider<LanguageUseCase.LanguageStore> storeProvider) {
    return new LanguageUseCaseInjector(componentProvider, exceptionHandlerProvider, viewProvider, gatewayProvider, storeProvider);
  }

  /**
   * onExecute starts with view.getLanguage and ends with view.applyLanguage, so a null view fails
   * before the gateway or store is ever reached.
   */
  public static void injectView(LanguageUseCase instance, LanguageUseCase.LanguageView view) {
    instance.view = view;
  }

  /**
   * An UnsupportedLanguage from this gateway's setLanguage makes onExecute call abortRun before
   * store.reset or applyLanguage runs.
   */
  public static void injectGateway(LanguageUseCase instance, LanguageUseCase.LanguageGateway gateway) {
    instance.gateway = gateway;
  }

  /**
   * onAddSecondaryActors adds this store to the dependency set alongside the gateway.
   */
  public static void injectStore(LanguageUseCase instance, LanguageUseCase.LanguageStore store) {
    instance.store = store;
  }
}
