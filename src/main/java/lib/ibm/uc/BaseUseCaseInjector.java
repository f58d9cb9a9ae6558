/*
 * Sets only the two fields that every BaseUseCase inherits from ViewUseCase, component and
 * exceptionHandler, each from its own provider. create is a generic factory over the result type
 * R.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseUseCaseInjector<R> implements MembersInjector<BaseUseCase<R>> {
  public final Provider<ViewUseCase.UseCaseComponent> baseViewProvider;
  public final Provider<Thread.UncaughtExceptionHandler> handlerProvider;

  public BaseUseCaseInjector(Provider<ViewUseCase.UseCaseComponent> baseViewProvider, Provider<Thread.UncaughtExceptionHandler> handlerProvider) {
    this.baseViewProvider = baseViewProvider;
    this.handlerProvider = handlerProvider;
  }

  public static <R> MembersInjector<BaseUseCase<R>> create(Provider<ViewUseCase.UseCaseComponent> baseViewProvider, Provider<Thread.UncaughtExceptionHandler> handlerProvider) {
      return new BaseUseCaseInjector<R>(baseViewProvider, handlerProvider);
  }

  @Override
  public void injectMembers(BaseUseCase<R> instance) {
    // get() runs once for each injection, so each instance receives whatever the provider hands
    // out at that moment.
    instance.component = baseViewProvider.get();
    instance.exceptionHandler = handlerProvider.get();
  }
}
