/*
 * Sets the two fields that every ViewUseCase has, component and exceptionHandler, for any result
 * type R and component type S. injectMembers reads both providers, while setView and setHandler
 * each assign one field directly.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewUseCaseInjector<R, S extends ViewUseCase.UseCaseComponent> implements MembersInjector<ViewUseCase<R, S>> {
  /**
   * Supplies the S value that injectMembers and setView store in component.
   */
  public final Provider<S> viewProvider;
  public final Provider<Thread.UncaughtExceptionHandler> handlerProvider;

  public ViewUseCaseInjector(Provider<S> viewProvider, Provider<Thread.UncaughtExceptionHandler> handlerProvider) {
    this.viewProvider = viewProvider;
    this.handlerProvider = handlerProvider;
  }

  public static <R, S extends ViewUseCase.UseCaseComponent> MembersInjector<ViewUseCase<R, S>> create(Provider<S> viewProvider, Provider<Thread.UncaughtExceptionHandler> handlerProvider) {
      return new ViewUseCaseInjector<R, S>(viewProvider, handlerProvider);
  }

  @Override
  public void injectMembers(ViewUseCase<R, S> instance) {
    instance.component = viewProvider.get();
    instance.exceptionHandler = handlerProvider.get();
  }

  /**
   * Assigns the given S to component and leaves exceptionHandler as it was.
   */
  public static <R, S extends ViewUseCase.UseCaseComponent> void setView(ViewUseCase<R, S> instance, S view) {
    instance.component = view;
  }

  public static <R, S extends ViewUseCase.UseCaseComponent> void setHandler(ViewUseCase<R, S> instance, Thread.UncaughtExceptionHandler handler) {
    instance.exceptionHandler = handler;
  }
}
