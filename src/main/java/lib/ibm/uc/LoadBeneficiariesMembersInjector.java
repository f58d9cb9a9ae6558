/*
 * Fills LoadBeneficiaries' injected fields from four providers. injectMembers assigns the
 * inherited component and exceptionHandler as well as source and callback, calling each provider's
 * get() once per call. The static injectSource and injectCallback each set a single field without
 * using any provider.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link dagger.MembersInjector} implementation for {@link LoadBeneficiaries}.
 */
public final class LoadBeneficiariesMembersInjector implements MembersInjector<LoadBeneficiaries> {
  /**
   * Supplies the value assigned to the inherited component field.
   */
  public final Provider<ComponentUseCase.UseCaseComponent> presenterProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<LoadBeneficiaries.BeneficiarySource> sourceProvider;

  public final Provider<LoadBeneficiaries.BeneficiaryCallback> callbackProvider;

  public LoadBeneficiariesMembersInjector(
      Provider<ComponentUseCase.UseCaseComponent> presenterProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<LoadBeneficiaries.BeneficiarySource> sourceProvider,
      Provider<LoadBeneficiaries.BeneficiaryCallback> callbackProvider) {
    this.presenterProvider = presenterProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.sourceProvider = sourceProvider;
    this.callbackProvider = callbackProvider;
  }

  /**
   * Same as the constructor: the providers are stored, not called, so nothing is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<LoadBeneficiaries> create(
      Provider<ComponentUseCase.UseCaseComponent> presenterProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<LoadBeneficiaries.BeneficiarySource> sourceProvider,
      Provider<LoadBeneficiaries.BeneficiaryCallback> callbackProvider) {
    return new LoadBeneficiariesMembersInjector(
        presenterProvider, exceptionHandlerProvider, sourceProvider, callbackProvider);
  }

  @Override
  public void injectMembers(LoadBeneficiaries instance) {
    // Every call overwrites all four fields, so injecting the same instance twice replaces them
    // with whatever the providers return at that moment.
    instance.component = presenterProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.source = sourceProvider.get();
    instance.callback = callbackProvider.get();
  }

  /**
   * Lets a caller set source alone, leaving component, exceptionHandler and callback untouched.
   */
  public static void injectSource(LoadBeneficiaries instance,
      LoadBeneficiaries.BeneficiarySource source) {
    instance.source = source;
  }

  public static void injectCallback(LoadBeneficiaries instance,
      LoadBeneficiaries.BeneficiaryCallback callback) {
    instance.callback = callback;
  }
}
