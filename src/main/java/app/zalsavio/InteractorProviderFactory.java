/*
 * Adapts LettersModule.provideInteractor to Dagger's Factory interface. get() takes the current
 * router from routerProvider, passes it through the module and rejects a null result with
 * NullPointerException.
 */
package app.zalsavio;

import static dagger.internal.Preconditions.checkNotNull;

import app.usecase2.ZalsaVioUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns the ZalsaVioFlow typed as ZalsaVioCallback. No new object is made, so
 * callers share the router's state.
 */
public final class InteractorProviderFactory implements Factory<ZalsaVioUseCase.ZalsaVioCallback> {
  public final LettersModule module;

  public final Provider<ZalsaVioFlow> routerProvider;

  public InteractorProviderFactory(LettersModule module,
      Provider<ZalsaVioFlow> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public ZalsaVioUseCase.ZalsaVioCallback get() {
    return proxyProvideInteractor(module, routerProvider.get());
  }

  public static InteractorProviderFactory create(LettersModule module,
      Provider<ZalsaVioFlow> routerProvider) {
    return new InteractorProviderFactory(module, routerProvider);
  }

  /**
   * Static entry point so the module binding can be called without a factory instance. The module
   * itself is not null-checked here, so a null instance fails with NullPointerException on the
   * call.
   */
  public static ZalsaVioUseCase.ZalsaVioCallback proxyProvideInteractor(LettersModule instance,
      ZalsaVioFlow router) {
    return checkNotNull(instance.provideInteractor(router), "Cannot return null from a non-@Nullable @Provides method");
  }
}
