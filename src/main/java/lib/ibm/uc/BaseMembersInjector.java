/*
 * Injects only the component and exceptionHandler fields into a FingerprintUseCase, taking each
 * from its provider on every injectMembers call; no other field of the instance is touched.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.biometric2.FingerprintUseCase;

public final class BaseMembersInjector implements MembersInjector<FingerprintUseCase> {
  public final Provider<ViewUseCase.UseCaseComponent> contextProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public BaseMembersInjector(
      Provider<ViewUseCase.UseCaseComponent> contextProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider) {
    this.contextProvider = contextProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }

  /**
   * Returns a new injector that holds the two providers without calling them.
   */
  public static MembersInjector<FingerprintUseCase> create(
      Provider<ViewUseCase.UseCaseComponent> contextProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider) {
    return new BaseMembersInjector(contextProvider, exceptionHandlerProvider);
  }

  @Override
  public void injectMembers(FingerprintUseCase instance) {
    // component is set before exceptionHandler, so if the first provider throws, neither field is
    // assigned.
    instance.component = contextProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
  }
}
