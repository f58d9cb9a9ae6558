/*
 * Fills a CardUseCase's fields from four providers: component and exceptionHandler for the base,
 * then processor and view. injectMembers must run on an instance that already exists. setProcessor
 * and setView replace a single actor directly, without asking any provider.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardUseCaseInjector implements MembersInjector<CardUseCase> {
  public final Provider<ViewUseCase.UseCaseComponent> baseViewProvider;
  public final Provider<Thread.UncaughtExceptionHandler> handlerProvider;
  public final Provider<CardUseCase.CardProcessor> processorProvider;
  public final Provider<CardUseCase.CardView> viewProvider;

  public CardUseCaseInjector(
      Provider<ViewUseCase.UseCaseComponent> baseViewProvider,
      Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<CardUseCase.CardProcessor> processorProvider,
      Provider<CardUseCase.CardView> viewProvider) {
    this.baseViewProvider = baseViewProvider;
    this.handlerProvider = handlerProvider;
    this.processorProvider = processorProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<CardUseCase> create(
      Provider<ViewUseCase.UseCaseComponent> baseViewProvider,
      Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<CardUseCase.CardProcessor> processorProvider,
      Provider<CardUseCase.CardView> viewProvider) {
      return new CardUseCaseInjector(baseViewProvider, handlerProvider, processorProvider, viewProvider);
  }

  @Override
  public void injectMembers(CardUseCase instance) {
    // Base fields come first, then the actors in processor-then-view order, matching the
    // constructor's parameters. Each get() is called anew for every injection.
    instance.component = baseViewProvider.get();
    instance.exceptionHandler = handlerProvider.get();
    instance.processor = processorProvider.get();
    instance.view = viewProvider.get();
  }

  /**
   * Overwrites only processor and leaves view and the base fields as they were, so another
   * processor can be set after injectMembers without building a new injector.
   */
  public static void setProcessor(CardUseCase instance, CardUseCase.CardProcessor processor) {
    instance.processor = processor;
  }

  public static void setView(CardUseCase instance, CardUseCase.CardView view) {
    instance.view = view;
  }
}
