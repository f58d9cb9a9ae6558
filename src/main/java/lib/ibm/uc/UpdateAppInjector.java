/*
 * Fills an UpdateApp's component and exceptionHandler and its two actors, view and controller,
 * from four providers. Two static setters assign those actors directly.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateAppInjector implements MembersInjector<UpdateApp> {
  public final Provider<ViewUseCase.UseCaseComponent> baseViewProvider;
  public final Provider<Thread.UncaughtExceptionHandler> handlerProvider;
  /**
   * Provides the UpdateView that injectMembers puts in instance.view.
   */
  public final Provider<UpdateApp.UpdateView> processorProvider;
  /**
   * Provides the UpdateController that injectMembers puts in instance.controller.
   */
  public final Provider<UpdateApp.UpdateController> viewProvider;

  public UpdateAppInjector(
      Provider<ViewUseCase.UseCaseComponent> baseViewProvider,
      Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<UpdateApp.UpdateView> processorProvider,
      Provider<UpdateApp.UpdateController> viewProvider) {
    this.baseViewProvider = baseViewProvider;
    this.handlerProvider = handlerProvider;
    this.processorProvider = processorProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<UpdateApp> create(
      Provider<ViewUseCase.UseCaseComponent> baseViewProvider,
      Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<UpdateApp.UpdateView> processorProvider,
      Provider<UpdateApp.UpdateController> viewProvider) {
      return new UpdateAppInjector(baseViewProvider, handlerProvider, processorProvider, viewProvider);
  }

  @Override
  public void injectMembers(UpdateApp instance) {
    instance.component = baseViewProvider.get();
    instance.exceptionHandler = handlerProvider.get();
    // view and controller are set after the base fields, each from a fresh get() on its provider.
    instance.view = processorProvider.get();
    instance.controller = viewProvider.get();
  }

  /**
   * Sets the view field, which holds an UpdateView.
   */
  public static void setProcessor(UpdateApp instance, UpdateApp.UpdateView view) {
    instance.view = view;
  }

  /**
   * Sets the controller field, which holds an UpdateController.
   */
  public static void setView(UpdateApp instance, UpdateApp.UpdateController controller) {
    instance.controller = controller;
  }
}
