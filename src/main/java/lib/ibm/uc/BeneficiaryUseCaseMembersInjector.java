package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link dagger.MembersInjector} implementation for {@link BeneficiaryUseCase2}.
 */
public final class BeneficiaryUseCaseMembersInjector implements MembersInjector<BeneficiaryUseCase2> {
  public final Provider<ComponentUseCase.UseCaseComponent> presenterProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<BeneficiaryUseCase2.BeneficiarySource> sourceProvider;

  public final Provider<BeneficiaryUseCase2.BeneficiaryCallback> callbackProvider;

  public BeneficiaryUseCaseMembersInjector(
      Provider<ComponentUseCase.UseCaseComponent> presenterProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<BeneficiaryUseCase2.BeneficiarySource> sourceProvider,
      Provider<BeneficiaryUseCase2.BeneficiaryCallback> callbackProvider) {
    this.presenterProvider = presenterProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.sourceProvider = sourceProvider;
    this.callbackProvider = callbackProvider;
  }

  public static MembersInjector<BeneficiaryUseCase2> create(
      Provider<ComponentUseCase.UseCaseComponent> presenterProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<BeneficiaryUseCase2.BeneficiarySource> sourceProvider,
      Provider<BeneficiaryUseCase2.BeneficiaryCallback> callbackProvider) {
    return new BeneficiaryUseCaseMembersInjector(
        presenterProvider, exceptionHandlerProvider, sourceProvider, callbackProvider);
  }

  @Override
  public void injectMembers(BeneficiaryUseCase2 instance) {
    // Each provider's get() is called on every injection, so whether instances are shared depends
    // on that provider's scope.
    instance.component = presenterProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    // source and callback are set last, after the superclass fields.
    instance.source = sourceProvider.get();
    instance.callback = callbackProvider.get();
  }

  /**
   * injectSource and injectCallback set one field each and leave the others and the providers
   * untouched.
   */
  public static void injectSource(BeneficiaryUseCase2 instance,
      BeneficiaryUseCase2.BeneficiarySource source) {
    instance.source = source;
  }

  public static void injectCallback(BeneficiaryUseCase2 instance,
      BeneficiaryUseCase2.BeneficiaryCallback callback) {
    instance.callback = callback;
  }
}
