/*
 * Fills the injected fields of an AccountUseCase from five providers: first the two fields it
 * inherits from ViewUseCase, component and exceptionHandler, then view, recorder and processor.
 * Build the injector through create or the constructor, then call injectMembers on an instance
 * that already exists. The static setters replace one actor on its own, without using any
 * provider.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountUseCaseInjector implements MembersInjector<AccountUseCase> {
  public final Provider<ViewUseCase.UseCaseComponent> baseViewProvider;
  public final Provider<Thread.UncaughtExceptionHandler> handlerProvider;
  public final Provider<AccountUseCase.AccountView> viewProvider;
  public final Provider<AccountUseCase.AccountRecorder> recorderProvider;
  public final Provider<AccountUseCase.AccountProcessor> processorProvider;

  public AccountUseCaseInjector(
      Provider<ViewUseCase.UseCaseComponent> baseViewProvider,
      Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<AccountUseCase.AccountView> viewProvider,
      Provider<AccountUseCase.AccountRecorder> recorderProvider,
      Provider<AccountUseCase.AccountProcessor> processorProvider) {
    this.baseViewProvider = baseViewProvider;
    this.handlerProvider = handlerProvider;
    this.viewProvider = viewProvider;
    this.recorderProvider = recorderProvider;
    this.processorProvider = processorProvider;
  }

  public static MembersInjector<AccountUseCase> create(
      Provider<ViewUseCase.UseCaseComponent> baseViewProvider,
      Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<AccountUseCase.AccountView> viewProvider,
      Provider<AccountUseCase.AccountRecorder> recorderProvider,
      Provider<AccountUseCase.AccountProcessor> processorProvider) {
      return new AccountUseCaseInjector(baseViewProvider, handlerProvider, viewProvider, recorderProvider, processorProvider);
  }

  @Override
  public void injectMembers(AccountUseCase instance) {
    // Each call asks every provider again, so whether two use cases share a view, recorder or
    // processor depends on the providers. The base fields are set before the use-case actors.
    instance.component = baseViewProvider.get();
    instance.exceptionHandler = handlerProvider.get();
    instance.view = viewProvider.get();
    instance.recorder = recorderProvider.get();
    instance.processor = processorProvider.get();
  }

  /**
   * Assigns only processor and leaves the other four fields as they were, so a different processor
   * can be put in after injectMembers has run.
   */
  public static void setProcessor(AccountUseCase instance, AccountUseCase.AccountProcessor processor) {
    instance.processor = processor;
  }

  public static void setView(AccountUseCase instance, AccountUseCase.AccountView view) {
    instance.view = view;
  }

  public static void setRecorder(AccountUseCase instance, AccountUseCase.AccountRecorder recorder) {
    instance.recorder = recorder;
  }
}
