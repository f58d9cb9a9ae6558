/*
 * Dagger members injector for RefundUseCase. From four providers it sets the component and
 * exceptionHandler fields declared outside that class, plus refundService and callback.
 */
package app.usecase2;

import app.usecase2.RefundUseCase.RefundCallback;
import app.usecase2.RefundUseCase.RefundService;

import dagger.MembersInjector;

import java.lang.Thread.UncaughtExceptionHandler;

import javax.inject.Provider;

import lib.ibm.uc.ComponentUseCase.UseCaseComponent;

public final class RefundUseCaseMembersInjector implements MembersInjector<RefundUseCase> {
  /**
   * Its value is assigned to the component field; no field is named executor.
   */
  public final Provider<UseCaseComponent> executorProvider;
  public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;
  public final Provider<RefundService> serviceProvider;
  public final Provider<RefundCallback> callbackProvider;

  /**
   * Stores the providers as given; nothing is resolved until injectMembers runs.
   */
  public RefundUseCaseMembersInjector(
      Provider<UseCaseComponent> executorProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RefundService> serviceProvider,
      Provider<RefundCallback> callbackProvider) {
    this.executorProvider = executorProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.serviceProvider = serviceProvider;
    this.callbackProvider = callbackProvider;
  }

  /**
   * Builds a new injector around the four providers without calling any of them.
   */
  public static MembersInjector<RefundUseCase> create(
      Provider<UseCaseComponent> executorProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RefundService> serviceProvider,
      Provider<RefundCallback> callbackProvider) {
    return new RefundUseCaseMembersInjector(
        executorProvider, exceptionHandlerProvider, serviceProvider, callbackProvider);
  }

  /**
   * Each call takes a fresh get() from every provider, so injecting a second instance asks the
   * providers again instead of reusing earlier values.
   */
  @Override
  public void injectMembers(RefundUseCase instance) {
    instance.component = executorProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.refundService = serviceProvider.get();
    instance.callback = callbackProvider.get();
  }

  /**
   * Each setter assigns one field, for injecting the service or the callback alone.
   */
  public static void injectService(
      RefundUseCase instance, RefundService refundService) {
    instance.refundService = refundService;
  }

  public static void injectCallback(
      RefundUseCase instance, RefundCallback callback) {
    instance.callback = callback;
  }
}
