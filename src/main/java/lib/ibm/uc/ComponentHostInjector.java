/*
 * Dagger members injector for FaceUseCase that sets only its component and exceptionHandler
 * fields, reading each provider on every injectMembers call. It has no static per-field helpers,
 * and create just wraps the constructor.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.biometric2.FaceUseCase;

public final class ComponentHostInjector implements MembersInjector<FaceUseCase> {
  public final Provider<ComponentUseCase.UseCaseComponent> componentProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  public ComponentHostInjector(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider) {
    this.componentProvider = componentProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }

  @Override
  public void injectMembers(FaceUseCase instance) {
    // The same order as in the other injectors applies here: component first, then
    // exceptionHandler.
    instance.component = componentProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
  }

  public static MembersInjector<FaceUseCase> create(
      Provider<ComponentUseCase.UseCaseComponent> componentProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider) {
    return new ComponentHostInjector(componentProvider, exceptionHandlerProvider);
  }
}
