/*
 * Fills a LoadAccounts instance from four providers: component and exceptionHandler for the
 * inherited fields, then view and loader. The injector holds the providers and queries them each
 * time injectMembers runs. setLoader and setView bypass the providers and each assign one field.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadAccountsInjector implements MembersInjector<LoadAccounts> {
  public final Provider<ViewUseCase.UseCaseComponent> baseViewProvider;
  public final Provider<Thread.UncaughtExceptionHandler> handlerProvider;
  public final Provider<LoadAccounts.AccountsView> viewProvider;
  public final Provider<LoadAccounts.AccountsLoader> loaderProvider;

  public LoadAccountsInjector(
      Provider<ViewUseCase.UseCaseComponent> baseViewProvider,
      Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<LoadAccounts.AccountsView> viewProvider,
      Provider<LoadAccounts.AccountsLoader> loaderProvider) {
    this.baseViewProvider = baseViewProvider;
    this.handlerProvider = handlerProvider;
    this.viewProvider = viewProvider;
    this.loaderProvider = loaderProvider;
  }

  public static MembersInjector<LoadAccounts> create(
      Provider<ViewUseCase.UseCaseComponent> baseViewProvider,
      Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<LoadAccounts.AccountsView> viewProvider,
      Provider<LoadAccounts.AccountsLoader> loaderProvider) {
      return new LoadAccountsInjector(baseViewProvider, handlerProvider, viewProvider, loaderProvider);
  }

  @Override
  public void injectMembers(LoadAccounts instance) {
    // The view is taken before the loader, in the same order as this constructor's parameters. A
    // provider is asked again on every call, so a repeated injection may receive new actors.
    instance.component = baseViewProvider.get();
    instance.exceptionHandler = handlerProvider.get();
    instance.view = viewProvider.get();
    instance.loader = loaderProvider.get();
  }

  /**
   * Replaces just the loader; the view keeps whatever injectMembers or setView last gave it.
   */
  public static void setLoader(LoadAccounts instance, LoadAccounts.AccountsLoader loader) {
    instance.loader = loader;
  }

  public static void setView(LoadAccounts instance, LoadAccounts.AccountsView view) {
    instance.view = view;
  }
}
