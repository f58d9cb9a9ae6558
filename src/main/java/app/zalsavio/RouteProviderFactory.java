/*
 * Adapts LettersModule.provideRoute to Dagger's Factory interface. get() fetches the router and
 * returns the module's result, or throws NullPointerException if that result is null.
 */
package app.zalsavio;

import static dagger.internal.Preconditions.checkNotNull;

import app.callbacks.LetterContracts;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Hands out the ZalsaVioFlow itself as LetterBaseCallbacks. It adds no caching and yields
 * whatever routerProvider gives.
 */
public final class RouteProviderFactory implements Factory<LetterContracts.LetterBaseCallbacks> {
  public final LettersModule module;

  /**
   * Consulted once per get(); whether the router is shared depends on this provider's scoping.
   */
  public final Provider<ZalsaVioFlow> routerProvider;

  public RouteProviderFactory(LettersModule module,
      Provider<ZalsaVioFlow> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public LetterContracts.LetterBaseCallbacks get() {
    return proxyProvideRoute(module, routerProvider.get());
  }

  public static RouteProviderFactory create(LettersModule module,
      Provider<ZalsaVioFlow> routerProvider) {
    return new RouteProviderFactory(module, routerProvider);
  }

  /**
   * The module is called directly with an already-resolved router, so no provider is consulted.
   */
  public static LetterContracts.LetterBaseCallbacks proxyProvideRoute(LettersModule instance,
      ZalsaVioFlow router) {
    return checkNotNull(instance.provideRoute(router), "Cannot return null from a non-@Nullable @Provides method");
  }
}
