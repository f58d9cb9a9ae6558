/*
 * Supplies the CacheClearer binding by taking an AccountRegistry from its provider and passing it
 * to AppModule.provideAdapter. The component wraps this factory in DoubleCheck, so get normally
 * runs once per component.
 */
package app.di22;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.banking.AccountRegistry;

import javax.inject.Provider;

import lib.ibm.uc.LogoutUseCase;

public final class AdapterFactory implements Factory<LogoutUseCase.CacheClearer> {
  public final AppModule module;

  public final Provider<AccountRegistry> contextProvider;

  public AdapterFactory(AppModule module,
      Provider<AccountRegistry> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogoutUseCase.CacheClearer get() {
    return proxyProvideAdapter(module, contextProvider.get());
  }

  public static AdapterFactory create(AppModule module,
      Provider<AccountRegistry> contextProvider) {
    return new AdapterFactory(module, contextProvider);
  }

  /**
   * A null from provideAdapter throws NullPointerException with the message below, so a null
   * clearer is never injected.
   */
  public static LogoutUseCase.CacheClearer proxyProvideAdapter(AppModule instance,
      AccountRegistry context) {
    return Preconditions.checkNotNull(instance.provideAdapter(context), 
						"Cannot return null from a non-@Nullable @Provides method");
  }
}
