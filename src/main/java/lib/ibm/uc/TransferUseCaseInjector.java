/*
 * Fills a TransferUseCase with component and exceptionHandler from the base class and with its
 * three actors: view, processor and loader. The injector holds a final provider for each field,
 * and injectMembers asks each provider once per call. setLoader, setProcessor and setView change
 * one actor on a use case that has already been built.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferUseCaseInjector implements MembersInjector<TransferUseCase> {
  public final Provider<ViewUseCase.UseCaseComponent> baseViewProvider;
  public final Provider<Thread.UncaughtExceptionHandler> handlerProvider;
  public final Provider<TransferUseCase.TransferView> viewProvider;
  public final Provider<TransferUseCase.TransferProcessor> processorProvider;
  public final Provider<TransferUseCase.TransferAccountLoader> loaderProvider;

  public TransferUseCaseInjector(
      Provider<ViewUseCase.UseCaseComponent> baseViewProvider,
      Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<TransferUseCase.TransferView> viewProvider,
      Provider<TransferUseCase.TransferProcessor> processorProvider,
      Provider<TransferUseCase.TransferAccountLoader> loaderProvider) {
    this.baseViewProvider = baseViewProvider;
    this.handlerProvider = handlerProvider;
    this.viewProvider = viewProvider;
    this.processorProvider = processorProvider;
    this.loaderProvider = loaderProvider;
  }

  /**
   * Same as calling the constructor; it returns the injector typed as
   * MembersInjector<TransferUseCase>.
   */
  public static MembersInjector<TransferUseCase> create(
      Provider<ViewUseCase.UseCaseComponent> baseViewProvider,
      Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<TransferUseCase.TransferView> viewProvider,
      Provider<TransferUseCase.TransferProcessor> processorProvider,
      Provider<TransferUseCase.TransferAccountLoader> loaderProvider) {
      return new TransferUseCaseInjector(baseViewProvider, handlerProvider, viewProvider, processorProvider, loaderProvider);
  }

  @Override
  public void injectMembers(TransferUseCase instance) {
    // Base fields are set first, then view, processor and loader. A null from any provider is
    // stored as it is, and onExecute would then fail on the first call to that actor.
    instance.component = baseViewProvider.get();
    instance.exceptionHandler = handlerProvider.get();
    instance.view = viewProvider.get();
    instance.processor = processorProvider.get();
    instance.loader = loaderProvider.get();
  }

  /**
   * Replaces only loader; processor and view keep their current values.
   */
  public static void setLoader(TransferUseCase instance, TransferUseCase.TransferAccountLoader loader) {
    instance.loader = loader;
  }

  public static void setProcessor(TransferUseCase instance, TransferUseCase.TransferProcessor processor) {
    instance.processor = processor;
  }

  public static void setView(TransferUseCase instance, TransferUseCase.TransferView view) {
    instance.view = view;
  }
}
