/*
 * Dagger factory that creates a ReceiptDownloadStep from the navigator supplied by its provider,
 * through AppModule.provideViewModel. Each get() builds a new step, and a null result fails with
 * NullPointerException.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.receipt.ReceiptDownloadStep;
import navigation.Navigator;

public final class ViewModelFactory implements Factory<ReceiptDownloadStep> {
  public final AppModule module;

  public final Provider<Navigator> routerProvider;

  public ViewModelFactory(AppModule module, Provider<Navigator> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  public static ViewModelFactory create(AppModule module, Provider<Navigator> routerProvider) {
    return new ViewModelFactory(module, routerProvider);
  }

  /**
   * Proxies {@link AppModule#provideViewModel(Navigator)}.
   */
  public static ReceiptDownloadStep provideViewModel(AppModule instance, Navigator router) {
    return Preconditions.checkNotNull(instance.provideViewModel(router), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReceiptDownloadStep get() {
    // DaggerAppComponent puts this factory behind DoubleCheck, so only the first get() there
    // builds a step.
    return Preconditions.checkNotNull(module.provideViewModel(routerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
